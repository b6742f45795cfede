/*
 * Pairs a wallet bill list view with a presenter. loadWalletRecords fills the caller's
 * CommonAdapter for one wallet id, and getRefreshLayout supplies the pull-to-refresh frame the
 * helper drives.
 */
package com.elvalia.dingdangmall.ui.wallet.contract;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 钱包账单列表
 */

public interface WalletListContract {

    interface Marker2 {

    }

    interface View2 extends BaseContract.View2 {
        PtrClassicFrameLayout getRefreshLayout();
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadWalletRecords(CommonAdapter adapter,String walletId);
    }

}
