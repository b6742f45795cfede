/*
 * Declares the coupon exchange view and presenter pair, with the presenter typed to this view
 * through BaseContract.Presenter. The view hands out its PtrClassicFrameLayout pull-to-refresh
 * container from the cube views library.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.model.CouponExchange;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface CouponExchangeContract {
    interface CouponExchangeView extends BaseContract.View2 {

        void showCouponError(String errMsg);

        void showCouponExchange(CouponExchange exchange);

        PtrClassicFrameLayout getRefreshLayout();

    }

    interface CouponExchangePresenter extends BaseContract.Presenter<CouponExchangeView> {

        void exchangeCoupon(String token);

        /**
         * Takes the RecyclerCommonAdapter from the caller along with two String options and
         * returns nothing.
         */
        void bindCouponList(RecyclerCommonAdapter adapter, String delayLoad, String from);

    }

    interface CouponExchangeMarker {

    }

}
