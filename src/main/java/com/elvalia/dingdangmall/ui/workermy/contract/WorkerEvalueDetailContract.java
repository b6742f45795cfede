/*
 * Declares an empty model, a presenter typed to the detail view, and a view with only the base
 * View2 methods.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerEvalueDetailContract {

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<WorkerEvalueDetailView>{
    }

    interface WorkerEvalueDetailView extends BaseContract.View2 {
    }
}
