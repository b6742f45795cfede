/*
 * Pairs an order-list view with a presenter. loadOrders fills the CommonAdapter the caller passes,
 * and getRefreshLayout supplies the pull-to-refresh frame that the presenter's helper drives.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 订单列表
 */

public interface OrderListContract {

    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {
        PtrClassicFrameLayout getRefreshLayout();
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadOrders(CommonAdapter adapter);
    }

}
