/*
 * Declares list setup with an adapter, and a view whose container is a PtrClassicFrameLayout that
 * PagedCardPresenter wraps in an MVCUltraHelper.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface RecordListContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void initList(CommonAdapter adapter);
    }

    interface View2 extends BaseContract.View2 {
        PtrClassicFrameLayout getContainer();
    }

    interface Marker2 {

    }

}
