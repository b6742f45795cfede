/*
 * Adds nothing to BasePresenter except storing the given application context in the inherited
 * mAppContext.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.SimpleContract;

/**
 * Binds the simple view and keeps the app context; its screens (the order map) send no requests.
 */
public class WorkerOrderPresenter extends BasePresenter<SimpleContract.SimpleView> implements SimpleContract.SimplePresenter {

    public WorkerOrderPresenter(AppContext ctx) {
        this.mAppContext = ctx;
    }
}
