/*
 * MVP contract for an order list: the view exposes its pull-to-refresh layout, and loadOrders
 * fills a given adapter for an order type string. Model is empty.
 */
package com.elvalia.dingdangmall.ui.home.contract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface OrderListContract {
    interface View2 extends BaseContract.View2 {
        PtrClassicFrameLayout getRefreshLayout();
    }

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadOrders(CommonAdapter adapter, String type);
    }
}
