/*
 * Screen where the user binds a withdrawal account: an Alipay-style account (type 1 or 4) or a
 * bank card (type 3), entered with a name and a verification code requested through
 * presenter.sendCode. The "from" extra picks the flow. Source 0 adds the account and then opens
 * WithdrawAccountActivity. Source 1 deletes the old account before adding and returns the result,
 * and source 2 prefills name and account and returns the result. checkAndSubmit validates the
 * fields before anything is sent, and the presenter answers through onAccountDeleted,
 * showAccountDetail, onCodeSent and onCodeFailed. A 60-second countdown keeps the resend label
 * disabled after a code is sent.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.AccountInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.AccountContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.AccountPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 钱包 - 添加账号
 */
public class AccountAddActivity extends BaseNormalActivity<AccountPresenter> implements AccountContract.View2 {

	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.et_name)
	EditText mEtName;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;
	@BindView(R.id.et_account_alipay)
	EditText mEtAccountAlipay;
	@BindView(R.id.ll_account_alipay)
	LinearLayout mLlAccountAlipay;
	@BindView(R.id.et_account_bank)
	EditText mEtAccountBank;
	@BindView(R.id.ll_account_bank)
	LinearLayout mLlAccountBank;
	@BindView(R.id.et_code)
	EditText mEtCode;
	@BindView(R.id.tv_get)
	TextView mTvGet;
	@BindView(R.id.btn)
	Button mBtn;

	/**
	 * The default of 1 matches initData's fallback when the "type" extra is missing, which selects
	 * the Alipay layout.
	 */
	private int accountType = 1;
	private String accountId;
	private double amount = 0;
	/**
	 * Read from the "from" extra; 1 means delete-then-add, and 0 versus 1 or 2 decides whether
	 * showAccountDetail opens the next screen or returns a result.
	 */
	private int fromSource = 0;
	private String accountName;
	private String bankName;

	/**
	 * The "ss" pattern prints the seconds field of the remaining milliseconds handed to onTick.
	 */
	private SimpleDateFormat timeFormat=new SimpleDateFormat("ss");
	private CodeCountDownTimer codeTimer;

	/**
	 * Source 0 starts the screen plainly; any other value starts it for a result with request code
	 * 10, so the caller receives what showAccountDetail sets.
	 */
	public static void startWithAmount(Activity activity, int type, String id, double amount, int fromSource) {
		Intent intent = new Intent(activity, AccountAddActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("account_id", id);
		intent.putExtra("amount", amount);
		intent.putExtra("from", fromSource);
		if (fromSource == 0) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, 10);
		}
	}

	/**
	 * Always uses source 2 and request code 10; the name and account travel as "name" and "bank"
	 * and prefill the fields in initData.
	 */
	public static void startWithBank(Activity activity, int type, String userName, String account) {
		Intent intent = new Intent(activity, AccountAddActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("name", userName);
		intent.putExtra("bank", account);
		intent.putExtra("from", 2);
		activity.startActivityForResult(intent, 10);
	}

	@Override
	@Nullable
	public BasePresenter createPresenter() {
		return new AccountPresenter(appContext);
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// 60000 ms in total with a tick every 1000 ms, so the label counts down for about one
		// minute.
		codeTimer = new CodeCountDownTimer(60000, 1000);
	}

	@Override
	public void initData() {
		accountType = getIntent().getIntExtra("type", 1);
		fromSource = getIntent().getIntExtra("from", 0);
		// For source 2 the account text goes into the bank field for type 3 and the Alipay field
		// for type 4, and type 1 gets only the name; accountId and amount are read only for other
		// sources.
		if (fromSource == 2) {
			accountName = getIntent().getStringExtra("name");
			bankName = getIntent().getStringExtra("bank");
			mEtName.setText(accountName);
			switch (accountType) {
				case 1:
					break;
				case 3:
					mEtAccountBank.setText(bankName);
					break;
				case 4:
					mEtAccountAlipay.setText(bankName);
					break;
			}
		} else {
			accountId = getIntent().getStringExtra("account_id");
			amount = getIntent().getDoubleExtra("amount", 0);
		}
		// Types 1 and 4 share the Alipay layout; a type other than 1, 3 or 4 leaves the layout's
		// visibility as it is and only fills the phone number.
		switch (accountType) {
			case 1:
			case 4:
				mTitle.setText("添加支付宝账号");
				mEtName.setHint("请填写申请支付宝所使用的姓名");
				mLlAccountAlipay.setVisibility(View.VISIBLE);
				mLlAccountBank.setVisibility(View.GONE);
				mTvPhone.setText(UserSession.getUserInfo(appContext).getUserPhone());
				break;
			case 3:
				mTitle.setText("添加银行卡");
				mEtName.setHint("请填写持卡人姓名");
				mLlAccountAlipay.setVisibility(View.GONE);
				mLlAccountBank.setVisibility(View.VISIBLE);
				mTvPhone.setText(UserSession.getUserInfo(appContext).getUserPhone());
				break;
			default:
				mTvPhone.setText(UserSession.getUserInfo(appContext).getUserPhone());
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_account_add;
	}

	@Override
	public void handleEvent(Object... obj) {

	}

	@OnClick({R.id.tv_get, R.id.btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_get:
				// The countdown does not start here; it starts only when the presenter calls
				// onCodeSent.
				presenter.sendCode(accountType);
				break;
			case R.id.btn:
				checkAndSubmit();
				break;
		}
	}

	private void checkAndSubmit() {
		// Each check stops at the first empty field, shows a toast and moves focus there; the two
		// setFocusable calls let the field take focus before requestFocus.
		if (mEtName.getText().toString().trim().equals("")) {
			ToastUtil.show(appContext, "姓名不能为空！");
			mEtName.setFocusable(true);
			mEtName.setFocusableInTouchMode(true);
			mEtName.requestFocus();
			return;
		}
		// A type other than 1, 3 or 4 skips the account check here and sends no accountCode from
		// submitAccount.
		switch (accountType) {
			case 1:
			case 4:
				if (mEtAccountAlipay.getText().toString().trim().equals("")) {
					ToastUtil.show(appContext, "账号不能为空！");
					mEtAccountAlipay.setFocusable(true);
					mEtAccountAlipay.setFocusableInTouchMode(true);
					mEtAccountAlipay.requestFocus();
					return;
				}
				break;
			case 3:
				if (mEtAccountBank.getText().toString().trim().equals("")) {
					ToastUtil.show(appContext, "账号不能为空！");
					mEtAccountBank.setFocusable(true);
					mEtAccountBank.setFocusableInTouchMode(true);
					mEtAccountBank.requestFocus();
					return;
				}
				break;
		}
		if (mEtCode.getText().toString().trim().equals("")) {
			ToastUtil.show(appContext, "请填写验证码！");
			mEtCode.setFocusable(true);
			mEtCode.setFocusableInTouchMode(true);
			mEtCode.requestFocus();
			return;
		}
		// Source 1 deletes the old account first (onAccountDeleted then submits the new one); the
		// other sources submit the new account directly.
		if (fromSource == 1) {
			(presenter).deleteAccount(accountId);
		} else {
			submitAccount();
		}
	}

	private void submitAccount() {
		Map<String, Object> requestMap = new HashMap<>();
		requestMap.put("loginUserId", UserSession.getLoginUserId(appContext));
		requestMap.put("accountType", accountType);
		// Types 1 and 4 both read the Alipay field; the name and code are added for every type.
		switch (accountType) {
			case 1:
				requestMap.put("accountCode", mEtAccountAlipay.getText().toString().trim());
				break;
			case 3:
				requestMap.put("accountCode", mEtAccountBank.getText().toString().trim());
				break;
			case 4:
				requestMap.put("accountCode", mEtAccountAlipay.getText().toString().trim());
				break;
		}
		requestMap.put("accountName", mEtName.getText().toString().trim());
		requestMap.put("checkCode", mEtCode.getText().toString().trim());
		(presenter).addAccount(requestMap);
	}

	@Override
	public void showAccountDetail(AccountInfo info) {
		// Source 0 opens WithdrawAccountActivity with the new account and the amount passed in.
		// Sources 1 and 2 return the account under "account" with result code 1. Any other source
		// leaves the screen open.
		switch (fromSource) {
			case 0:
				WithdrawAccountActivity.start(this, accountType, info, amount);
				finish();
				break;
			case 1:
			case 2:
				Intent intent = new Intent();
				intent.putExtra("account", info);
				setResult(1, intent);
				finish();
				break;
		}
	}

	@Override
	public void onAccountDeleted() {
		// This is the second step of the source-1 flow: the new account is submitted only after
		// the old one is deleted.
		submitAccount();
	}

	@Override
	public void onCodeSent() {
		// The label is disabled while the timer runs, so no second code can be requested until
		// onFinish enables it again.
		codeTimer.start();
		mTvGet.setEnabled(false);
	}

	@Override
	public void onCodeFailed() {
		// On failure the label is enabled at once, and the timer never starts.
		mTvGet.setEnabled(true);
	}

	class CodeCountDownTimer extends CountDownTimer {
		/**
		 * @param millisInFuture    表示以毫秒为单位 倒计时的总数
		 *                          例如 millisInFuture=1000 表示1秒
		 * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
		 *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
		 */
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// After the countdown the label reads as a retry prompt and becomes clickable again.
			mTvGet.setText("重新获取");
			mTvGet.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// With 45000 ms remaining, for example, the label shows "45s后重发".
			mTvGet.setText(timeFormat.format(millisUntilFinished) + "s后重发");
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Cancelling here stops any further ticks from writing to mTvGet after the screen has
		// closed.
		codeTimer.cancel();
	}
}
