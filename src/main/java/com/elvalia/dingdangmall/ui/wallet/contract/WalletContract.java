/*
 * Pairs a wallet view with a presenter. loadWallet fetches the wallet and returns it through
 * showWalletInfo, and getContainerView supplies the ViewGroup that the load helper attaches to.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

/**
 * 钱包信息
 */

public interface WalletContract {

    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {
        ViewGroup getContainerView();

        void showWalletInfo(WalletInfo walletInfo);
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadWallet();
    }

}
