/*
 * Pairs an order-type list view with a presenter. loadOrderTypes fills the caller's CommonAdapter
 * using the given order id and wallet type, and getRefreshLayout supplies the pull-to-refresh
 * frame the helper drives.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 订单类型列表
 */

public interface OrderTypeListContract {

    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {
        PtrClassicFrameLayout getRefreshLayout();
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadOrderTypes(CommonAdapter adapter,String orderId,int walletType);
    }

}
