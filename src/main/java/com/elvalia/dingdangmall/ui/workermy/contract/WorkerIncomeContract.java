/*
 * Pairs a presenter that loads a list into a caller's CommonAdapter with a view that exposes the
 * refresh layout. The presenter reads that layout inside loadList, so a view must be bound first.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface WorkerIncomeContract {

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<WorkerIncomeView>{
        void loadList(CommonAdapter adapter);
    }

    interface WorkerIncomeView extends BaseContract.View2 {
        /**
         * Returns the refresh layout for the list.
         */
        PtrClassicFrameLayout getContainer();
    }
}
