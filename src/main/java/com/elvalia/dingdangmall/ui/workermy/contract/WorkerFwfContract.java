/*
 * Pairs a presenter that fills a CommonAdapter from a paged request with a view that provides the
 * refresh layout. WorkerFwfPresenter.loadList calls getContainer, so a view must be bound before
 * loadList runs.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerFwfContract {

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<WorkerFwfView>{
        void loadList(CommonAdapter adapter);
    }

    interface WorkerFwfView extends BaseContract.View2 {
        /**
         * Returns the refresh layout that hosts the paged list.
         */
        PtrClassicFrameLayout getContainer();
    }
}
