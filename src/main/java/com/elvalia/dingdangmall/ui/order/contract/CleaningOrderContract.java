/*
 * Pairs a view and a presenter for a cleaning order: the presenter loads the order, cancels it and
 * fetches wallet info, and the view receives each result through showOrder, onOrderCancelled or
 * showWallet.
 */
package com.elvalia.dingdangmall.ui.order.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CleaningOrderContract {

    interface View2 extends BaseContract.View2 {

        void showOrder(CleaningOrder cleaningOrder);

        /**
         * Supplies the layout that the presenter's refresh helper loads into.
         */
        ViewGroup getContainer();

        void closeWithResult();

        void onOrderCancelled();

        void showWallet(WalletInfo walletInfo);
    }

    interface Marker2 {

    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadOrder(String orderId);

        void cancelOrder(String orderId);

        void loadWallet();
    }

}
