/*
 * Shows the withdrawal account picked for a withdrawal and lets the user either change that
 * account or go on to enter an amount. start packs a type, an AccountInfo and an amount into the
 * Intent, and initData reads them back to fill the labels: type 1 gets the Alipay texts and type 3
 * the bank card texts. The change link opens AccountAddActivity, and a result with request code 10
 * and result code 1 replaces accountInfo and refreshes the name and account number. The confirm
 * button passes the type, the amount and the current account's name and code on to
 * WithdrawActivity.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.AccountInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.util.TimeUtils;

public class WithdrawAccountActivity extends BaseNormalActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Set in initData and replaced in onActivityResult, so both click targets always act on the
     * account that was shown last.
     */
    private AccountInfo accountInfo;
    /**
     * Only 1 and 3 pick a label set; any other value leaves the title, type label, account and
     * change texts as the layout defines them, though the name is still filled in.
     */
    private int type = 1;
    private double amount = 0;

    public static void start(Activity activity, int type, AccountInfo accountInfo, double amount) {
        Intent intent = new Intent(activity, WithdrawAccountActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("account", accountInfo);
        intent.putExtra("amount", amount);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        // Read back as the Serializable that start put in, and used on the very next line.
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("account");
        amount = getIntent().getDoubleExtra("amount", 0);
        mTvName.setText(accountInfo.getAccount_name());
        // Each branch formats the same account code differently: formatAlipayAccount for type 1,
        // formatBankCard for type 3.
        switch (type) {
            case 1:
                mTitle.setText("提现到支付宝");
                mTvAccountType.setText("支付宝账号：");
                mTvAccount.setText(TimeUtils.formatAlipayAccount(accountInfo.getAccount_code()));
                mTvChange.setText("更换支付宝");
                break;
            case 3:
                mTitle.setText("提现到银行卡");
                mTvAccountType.setText("银行卡号：");
                mTvAccount.setText(TimeUtils.formatBankCard(accountInfo.getAccount_code()));
                mTvChange.setText("更换银行卡");
                break;
        }
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... param) {

    }

    @OnClick({R.id.tv_change, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // The type is forwarded so the replacement account is of the same kind, and
                // onActivityResult formats it with the same rules.
                AccountAddActivity.startWithAmount(this, type, accountInfo.getAccount_id(), amount, 1);
                break;
            case R.id.btn:
                // Only the account name and code go on as plain strings, not the AccountInfo
                // object.
                WithdrawActivity.start(this, type, amount, accountInfo.getAccount_name(), accountInfo.getAccount_code());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored, and the title and type labels stay as
        // initData set them because type does not change here.
        if (requestCode == 10 && resultCode == 1) {
            // The replacement account arrives under the same "account" key that start uses.
            accountInfo = (AccountInfo) data.getSerializableExtra("account");
            mTvName.setText(accountInfo.getAccount_name());
            switch (type) {
                case 1:
                    mTvAccount.setText(TimeUtils.formatAlipayAccount(accountInfo.getAccount_code()));
                    break;
                case 3:
                    mTvAccount.setText(TimeUtils.formatBankCard(accountInfo.getAccount_code()));
                    break;
            }
        }
    }
}
