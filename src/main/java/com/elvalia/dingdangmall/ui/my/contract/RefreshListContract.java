/*
 * Has the same shape as RecordListContract: initList takes an adapter, and the view exposes a
 * PtrClassicFrameLayout that PagedListPresenter hands to MVCUltraHelper.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 带下拉刷新的列表
 */
public interface RefreshListContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void initList(CommonAdapter adapter);
    }

    interface View2 extends BaseContract.View2 {
        PtrClassicFrameLayout getContainer();
    }

    interface Marker2 {

    }

}
