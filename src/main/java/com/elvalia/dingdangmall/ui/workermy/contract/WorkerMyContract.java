/*
 * The presenter fetches one WorkerMy record and passes it to the view's showDetail. The int given
 * to loadDetail only decides whether a message is shown.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import com.elvalia.dingdangmall.model.WorkerMy;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerMyContract {

    interface Presenter extends BaseContract.Presenter<WorkerMyView> {
        void loadDetail(int count);
    }

    interface WorkerMyView extends BaseContract.View2 {
        void showDetail(WorkerMy detail);
    }
}
