/*
 * Pairs the discount presenter's requests with the view callbacks that receive their results:
 * discount lists, a prepay id and a raw payment result string. Marker2 is an empty interface.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CardDiscount;
import com.elvalia.dingdangmall.model.CardDiscountMy;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

/**
 * 会员等级折扣
 */
public interface CardDiscountContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void createPayment(Map<String, Object> params);

        void checkPayment(Map<String, Object> params);

        void initCardDiscounts();

        void loadMyCards();
    }

    interface View2 extends BaseContract.View2 {
        void showDiscounts(List<CardDiscount> discounts);

        void showMyDiscounts(List<CardDiscountMy> discounts);

        /**
         * Receives only the prepay id string taken from the parsed payment reply, not the whole
         * reply.
         */
        void onPrepayReady(String prepay);

        void showPaymentResult(String data);

        /**
         * Returns the container that the discount list is bound to.
         */
        ViewGroup getContainer();
    }

    interface Marker2 {

    }

}
