/*
 * Pairs a balance view with a presenter. loadWallet fills the view through showWalletInfo, and
 * getContainerView supplies the ViewGroup that the presenter's load helper is bound to.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

/**
 * 余额
 */

public interface BalanceContract {

    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {

        ViewGroup getContainerView();

        void showWalletInfo(WalletInfo wallet);
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadWallet();
    }

}
