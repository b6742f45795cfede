/*
 * Pairs a record-list view with a presenter. loadRecords fills the CommonAdapter the caller
 * passes, and getRefreshLayout supplies the pull-to-refresh frame that the presenter's helper is
 * bound to.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 记录列表
 */

public interface RecordContract {

    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {
        PtrClassicFrameLayout getRefreshLayout();
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadRecords(CommonAdapter adapter);
    }

}
