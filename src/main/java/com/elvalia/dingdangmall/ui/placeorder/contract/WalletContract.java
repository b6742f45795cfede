/*
 * Declares the wallet view and presenter pair, typed together through BaseContract.Presenter.
 * Three presenter operations take a Map of String to Object whose keys are not fixed here, and
 * loadWalletOptions takes nothing. All of them return void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface WalletContract {

    interface WalletView extends BaseContract.View2 {

        void showWalletInfo(WalletInfo info);

        void showWalletError(String errMsg);

        void showWalletMessage(String msg);

        ViewGroup getContainer();

        void onWalletPaid();

    }

    interface WalletPresenter extends BaseContract.Presenter<WalletView> {

        void rechargeWallet(Map<String, Object> params);

        void withdrawWallet(Map<String, Object> params);

        void loadWallet(Map<String, Object> params);

        void loadWalletOptions();
    }

    interface WalletMarker {

    }

}
