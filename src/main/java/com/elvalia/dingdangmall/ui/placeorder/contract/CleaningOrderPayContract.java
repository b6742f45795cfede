/*
 * Declares the payment view and presenter pair for a CleaningOrder, typed together through
 * BaseContract.Presenter. Three presenter operations take a Map of String to Object whose expected
 * keys this interface does not fix, and confirmPayment takes one String. Every presenter method
 * returns void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface CleaningOrderPayContract {

    interface CleaningOrderPayView extends BaseContract.View2 {

        void showPaymentError(String errMsg);

        void showPaymentMessage(String msg);

        void showPaymentOrder(CleaningOrder order);

        ViewGroup getContainer();

        void onWalletPaid();
    }

    interface CleaningOrderPayPresenter extends BaseContract.Presenter<CleaningOrderPayView> {

        void checkPayment(Map<String, Object> params);

        void createPayment(Map<String, Object> params);

        void confirmPayment(String paymentKey);

        void cancelPayment(Map<String, Object> params);

    }

    interface CleaningOrderPayMarker {

    }

}
