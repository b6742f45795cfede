/*
 * Shows four wallet amounts and opens one of three other wallet screens. initView only wires the
 * toolbar back arrow. initData asks the WalletPresenter to load the wallet, and showWalletInfo,
 * the View2 callback, fills the four amount texts from a WalletInfo. Taps on the three summary
 * rows open WalletActivity, WalletDongjieActivity or WalletChengxinActivity.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.wallet.contract.WalletContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.WalletPresenter;

public class WalletBusinessActivity extends BaseMvpActivity<WalletPresenter> implements WalletContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_yue)
    LinearLayout mLlYue;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.ll_dongjie)
    LinearLayout mLlDongjie;
    @BindView(R.id.ll_chengxin)
    LinearLayout mLlChengxin;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_yue)
    TextView mTvYue;
    @BindView(R.id.tv_dongjie)
    TextView mTvDongjie;
    @BindView(R.id.tv_chengxin)
    TextView mTvChengxin;

    public static void start(Activity context) {
        Intent starter = new Intent(context, WalletBusinessActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_business;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // The toolbar's navigation icon simply closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Loading is handed to the presenter, and this screen only renders what arrives in
        // showWalletInfo.
        presenter.loadWallet();
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        // The presenter gets the application context rather than this activity.
        return new WalletPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... events) {

    }

    @OnClick({R.id.ll_yue, R.id.ll_dongjie, R.id.ll_chengxin})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick are routed here; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.ll_yue:
                WalletActivity.start(WalletBusinessActivity.this, 1);
                break;
            case R.id.ll_dongjie:
                WalletDongjieActivity.start(WalletBusinessActivity.this);
                break;
            case R.id.ll_chengxin:
                WalletChengxinActivity.start(WalletBusinessActivity.this);
                break;
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return mScroll;
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        // mTvAccount and mTvYue both show getAmount, so they always match. walletInfo must not be
        // null, or this first call throws.
        mTvAccount.setText(walletInfo.getAmount());
        mTvYue.setText(walletInfo.getAmount());
        mTvDongjie.setText(walletInfo.getTo_amount_seller());
        mTvChengxin.setText(walletInfo.getAmounted_buyer());
    }
}
