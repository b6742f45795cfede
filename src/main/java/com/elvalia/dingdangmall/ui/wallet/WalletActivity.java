/*
 * Wallet home screen. initData asks BalancePresenter to load the wallet, and showWalletInfo stores
 * the result and displays the amount. Clicks on history, bank and Alipay are ignored until that
 * info arrives. After that they lead to the history, withdrawal or add-account screens, depending
 * on fromType and on whether an account is already bound. With fromType 1 the Alipay button is
 * hidden and the bank button goes straight to WithdrawActivity with type 4 and the wallet's bank
 * and card number.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.BalanceContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.BalancePresenter;

/**
 * 钱包主页
 */
public class WalletActivity extends BaseNormalActivity<BalancePresenter> implements BalanceContract.View2 {

	@BindView(R.id.scroll)
	ScrollView mScroll;
	@BindView(R.id.tv_amount)
	TextView mTvAmount;
	@BindView(R.id.tv_history)
	TextView mTvHistory;
	@BindView(R.id.btn_bank)
	Button mBtnBank;
	@BindView(R.id.btn_alipay)
	Button mBtnAlipay;

	/**
	 * Null until showWalletInfo runs; onViewClicked relies on this to ignore early clicks.
	 */
	private WalletInfo walletInfo;
	/**
	 * Stays 0 unless the caller passes "from"; only the value 1 changes behaviour.
	 */
	private int fromType = 0;

	public static void start(Activity activity,int type) {
		// The type is put as the "from" extra that initData reads (1 for the merchant wallet).
		activity.startActivity(new Intent(activity, WalletActivity.class).putExtra("from", type));
	}

	@Override
	@Nullable
	public BasePresenter createPresenter() {
		return new BalancePresenter(appContext);
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// The toolbar's navigation icon closes the screen.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initData() {
		fromType = getIntent().getIntExtra("from", 0);
		// The load only starts here; the data comes back later through showWalletInfo.
		presenter.loadWallet();
		if(fromType == 1){
			mBtnAlipay.setVisibility(View.GONE);
		}else{
			mBtnAlipay.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public ViewGroup getContainerView() {
		// The scroll view is the container this screen hands to its base class.
		return mScroll;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_wallet;
	}

	@OnClick({R.id.tv_history, R.id.btn_bank, R.id.btn_alipay})
	public void onViewClicked(View view) {
		if (walletInfo == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.tv_history:
				WalletDetailActivity.start(this, walletInfo.getWallet_id());
				break;
			case R.id.btn_bank:
				if (fromType == 1) {
					// The amount is kept as a string and parsed here, so a value that is not a
					// number makes Double.parseDouble throw NumberFormatException.
					WithdrawActivity.start(this, 4, Double.parseDouble(walletInfo.getAmount()), walletInfo.getBank(), walletInfo.getCardNo());
				} else {
					// With no bound card, the add screen opens with type 3 and source 0, so once
					// the card is saved the user goes on to the withdrawal screen; otherwise the
					// first card in the list is used.
					if (walletInfo.getCard_account_list().size() == 0) {
						AccountAddActivity.startWithAmount(this, 3, walletInfo.getWallet_id(), Double.parseDouble(walletInfo.getAmount()), 0);
					} else {
						WithdrawAccountActivity.start(this, 3, walletInfo.getCard_account_list().get(0), Double.parseDouble(walletInfo.getAmount()));
					}
				}
				break;
			case R.id.btn_alipay:
				// The button is hidden for fromType 1, and this return also ignores a click that
				// reaches it anyway.
				if (fromType == 1) {
					return;
				}
				if (walletInfo.getBound_account_list().size() == 0) {
					AccountAddActivity.startWithAmount(this, 1, walletInfo.getWallet_id(), Double.parseDouble(walletInfo.getAmount()), 0);
				} else {
					WithdrawAccountActivity.start(this, 1, walletInfo.getBound_account_list().get(0), Double.parseDouble(walletInfo.getAmount()));
				}
				break;
		}
	}

	@Override
	public void showWalletInfo(WalletInfo info) {
		this.walletInfo = info;
		// The amount is shown as the raw string from WalletInfo, with no formatting.
		mTvAmount.setText(info.getAmount());
	}

	@Override
	public void handleEvent(Object... obj) {

	}
}
