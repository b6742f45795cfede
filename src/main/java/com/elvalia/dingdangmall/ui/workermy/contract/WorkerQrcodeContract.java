/*
 * Declares a presenter and a view with nothing beyond the base presenter and View2 methods.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerQrcodeContract {

    interface Presenter extends BaseContract.Presenter<WorkerQrcodeView>{
    }

    interface WorkerQrcodeView extends BaseContract.View2 {
    }
}
