/*
 * Declares the view and presenter pair for cleaning orders, with CleaningOrderPresenter typed to
 * CleaningOrderView through BaseContract.Presenter. Five of the six presenter operations take a
 * Map of String keys to Object values, so the keys and value types each one expects are set by the
 * implementation and are not checked by this interface. loadOrderDetail alone takes a String, and
 * every presenter method returns void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface CleaningOrderContract {

    interface CleaningOrderView extends BaseContract.View2 {

        void onSkillCardPaid();

        void onPrePayCardPaid();

        void showOrderError(String errMsg);

        void showOrderMessage(String msg);

        void showCleaningOrder(CleaningOrder order);

        ViewGroup getContainer();

        void onWalletPaid();
    }

    interface CleaningOrderPresenter extends BaseContract.Presenter<CleaningOrderView> {

        void loadCleaningOrders(Map<String, Object> params);

        void loadOrderDetail(String from);

        void payCleaningOrder(Map<String, Object> params);

        void refundCleaningOrder(Map<String, Object> params);

        void commentCleaningOrder(Map<String, Object> params);

        void rateCleaningOrder(Map<String, Object> params);

    }

    interface CleaningOrderMarker {

    }

}
