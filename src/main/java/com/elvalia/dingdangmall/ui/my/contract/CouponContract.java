/*
 * Declares the coupon list setup, three coupon actions keyed by coupon id, and the view's
 * container and exchange callback; CouponPresenter calls onExchangeSuccess only for tag 81.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

/**
 * 服务券列表
 */
public interface CouponContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void initList(CommonAdapter adapter);

        void useCoupon(String couponId);

        void discardCoupon(String couponId);

        void exchangeCoupon(String couponId);
    }

    interface View2 extends BaseContract.View2 {
        ViewGroup getContainer();

        void onExchangeSuccess();
    }

    interface Marker2 {

    }

}
