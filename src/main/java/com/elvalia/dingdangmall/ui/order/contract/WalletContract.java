/*
 * Declares a list screen whose presenter loads a list of a given type into an adapter inside the
 * pull-to-refresh layout from getRefreshLayout2, cancels or confirms an order, and loads wallet
 * info for showWallet.
 */
package com.elvalia.dingdangmall.ui.order.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public interface WalletContract {

    interface View2 extends BaseContract.View2 {

        PtrClassicFrameLayout getRefreshLayout2();

        void showWallet(WalletInfo walletInfo);
    }

    interface Marker2 {

    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadWalletList(CommonAdapter commonAdapter, int type);

        void cancelOrder(String orderId);

        void confirmReceipt(String orderId);

        void loadWallet();
    }

}
