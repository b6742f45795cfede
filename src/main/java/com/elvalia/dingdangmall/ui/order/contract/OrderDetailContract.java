/*
 * Links an order detail view with a presenter that loads one order by id; getContainer gives the
 * presenter the layout its refresh helper uses, and showOrder receives the parsed result.
 */
package com.elvalia.dingdangmall.ui.order.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface OrderDetailContract {

    interface View2 extends BaseContract.View2 {

        void showOrder(OrderInfo orderInfo);

        ViewGroup getContainer();

        void closeWithResult();

        void onOrderCancelled();
    }

    interface Marker2 {

    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadOrderDetail(String id);

        void release(String orderId);
    }

}
