/*
 * Declares an empty model, a presenter typed to the root view, and a view with nothing beyond
 * View2.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerEvalueRootContract {

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<WorkerEvalueRootView>{
    }

    interface WorkerEvalueRootView extends BaseContract.View2 {
    }
}
