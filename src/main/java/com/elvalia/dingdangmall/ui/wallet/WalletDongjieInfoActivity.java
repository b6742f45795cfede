/*
 * Static screen that only shows the activity_wallet_dongjie_info layout. It sets up no views,
 * loads no data and ignores events.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class WalletDongjieInfoActivity extends BaseNormalActivity {

    /**
     * Opened from the warning icon in WalletDongjieActivity, with no extras passed.
     */
    public static void start(Activity mContext) {
        mContext.startActivity(new Intent(mContext, WalletDongjieInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_dongjie_info;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEvent(Object... param) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
