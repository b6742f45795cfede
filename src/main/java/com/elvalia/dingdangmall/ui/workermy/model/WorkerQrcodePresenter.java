/*
 * Presenter for WorkerQrcodeView that only stores the given AppContext in the inherited
 * mAppContext field.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerQrcodeContract;

public class WorkerQrcodePresenter extends BasePresenter<WorkerQrcodeContract.WorkerQrcodeView> implements WorkerQrcodeContract.Presenter {

    public WorkerQrcodePresenter(AppContext ctx) {
        mAppContext = ctx;
    }

}
