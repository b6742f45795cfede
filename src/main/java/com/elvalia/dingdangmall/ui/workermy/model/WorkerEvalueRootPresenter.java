package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueRootContract;

/**
 * It holds only the app context and adds no requests of its own.
 */
public class WorkerEvalueRootPresenter extends BasePresenter<WorkerEvalueRootContract.WorkerEvalueRootView> implements WorkerEvalueRootContract.Presenter {

    /**
     * Stores the context in the base field that the base presenter reads.
     */
    public WorkerEvalueRootPresenter(AppContext ctx) {
        mAppContext = ctx;
    }

}
