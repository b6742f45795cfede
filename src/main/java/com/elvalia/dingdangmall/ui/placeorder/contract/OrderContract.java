/*
 * Declares the order view and presenter pair, with OrderPresenter typed to OrderView through
 * BaseContract.Presenter. Six presenter operations take a Map of String to Object whose keys this
 * interface does not fix. queryOrder and submitOrder take one String each, submitOrderWithPayment
 * takes two, and loadOrderOptions takes nothing. The view receives an order id, wallet info, a
 * Coupon list and an AddOrderInfo through separate methods, and all presenter methods return void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.AddOrderInfo;
import com.elvalia.dingdangmall.model.CleaningOrderId;
import com.elvalia.dingdangmall.model.Coupon;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

public interface OrderContract {

    interface OrderView extends BaseContract.View2 {
        void showOrderId(CleaningOrderId cleaningOrderId);

        void showWalletInfo(WalletInfo walletInfo);

        void showDiscounts(List<Coupon> orderDiscounts);

        void showAddOrderInfo(AddOrderInfo addOrderInfo);

        ViewGroup getContainer();

        void onOrderCancelled();

    }

    interface OrderPresenter extends BaseContract.Presenter<OrderView> {

        void applyWallet(Map<String, Object> params);

        void loadOrderOptions();

        void calculateOrder(Map<String, Object> params);

        void applyCoupon(Map<String, Object> params);

        void confirmOrder(Map<String, Object> params);

        void createOrder(Map<String, Object> params);

        void updateOrder(Map<String, Object> params);

        void queryOrder(String csrfToken);

        void submitOrder(String csrfToken);

        void submitOrderWithPayment(String chatRoom, String csrfToken);

    }

    interface OrderMarker {

    }

}
