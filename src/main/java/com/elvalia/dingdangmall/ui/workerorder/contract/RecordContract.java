/*
 * Pairs a view that exposes a pull-to-refresh layout with a presenter. RecordPresenterImpl pages
 * records into that layout through the adapter it is given.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface RecordContract {

    interface RecordView extends BaseContract.View2 {

        PtrClassicFrameLayout getRefreshLayout();
    }

    interface RecordPresenter extends BaseContract.Presenter<RecordView> {

        void loadRecords(CommonAdapter adapter);
    }

    interface RecordNoop{}
}
