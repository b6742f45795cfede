/*
 * Presenter for WorkerEvalueDetailView that only stores the given AppContext in the inherited
 * mAppContext field and starts no requests.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueDetailContract;

public class WorkerEvalueDetailPresenter extends BasePresenter<WorkerEvalueDetailContract.WorkerEvalueDetailView> implements WorkerEvalueDetailContract.Presenter {

    public WorkerEvalueDetailPresenter(AppContext ctx) {
        mAppContext = ctx;
    }

}
