/*
 * Pairs a presenter that loads a list chosen by an id with a view that exposes its refresh layout.
 * In WorkerIncomeDetailPresenter, an empty id and a non-empty id select different requests.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerIncomeDetailContract {

    interface Presenter extends BaseContract.Presenter<WorkerIncomeDetailView>{
        void loadListById(CommonAdapter adapter, String id);
    }

    interface WorkerIncomeDetailView extends BaseContract.View2 {
        /**
         * Returns the refresh layout for the list.
         */
        PtrClassicFrameLayout getContainer();
    }
}
