/*
 * The presenter sends a logout request, and on a successful reply tagged 42 it calls the view's
 * onLoggedOut.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerSetContract {

    interface Presenter extends BaseContract.Presenter<WorkerSetView> {
        void logout();
    }

    interface WorkerSetView extends BaseContract.View2 {
        void onLoggedOut();
    }
}
