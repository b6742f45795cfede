/*
 * Takes a withdrawal amount for an account chosen on the previous screen and submits it after a
 * confirmation dialog. start carries the type, the available balance and the receiver's name and
 * account number, and initData stores them and shows the balance. A text watcher keeps the entry
 * to two decimal places. The button checks that the entry is present and not above the balance,
 * then opens the dialog; only the dialog's confirming event reaches submitWithdraw, which builds
 * the request for the presenter. onWithdrawSuccess opens the success screen and closes this one.
 */
package com.elvalia.dingdangmall.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.wallet.contract.WithdrawContract;
import com.elvalia.dingdangmall.ui.wallet.presenter.WithdrawPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends BaseNormalActivity<WithdrawPresenter> implements WithdrawContract.View2 {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.btn)
    Button mBtn;
    /**
     * Used for the request's account type and passed on so the success screen knows which main
     * screen to return to.
     */
    private int type = 1;
    /**
     * The available balance; the button rejects any entry above it.
     */
    private double amount = 0;
    private String receiverName;
    private String accountNo;

    public static void start(Activity activity, int type, double amount, String receiverName, String accountNo) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        intent.putExtra("receiverName", receiverName);
        intent.putExtra("accountNo", accountNo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Toolbar navigation just closes this screen without submitting.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                if (s.toString().contains(".")) {
                    // The number of digits after the point is length - 1 - index of the point;
                    // "12.345" gives 6 - 1 - 2 = 3 and is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the shortened text, which then
                        // passes the check; the return keeps the later checks from running on the
                        // old value.
                        mEtAccount.setText(s);
                        mEtAccount.setSelection(s.length());
                        return;
                    }
                }

                // a leading "." or "0" is cleared
                if (s.toString().trim().substring(0).equals(".")) {
                    // This only changes the local s; it is the field that gets cleared.
                    s = "";
                    mEtAccount.setText("");
                    mEtAccount.setSelection("".length());
                }

                // substring(0) returns the whole string, so this matches only an entry that is
                // exactly "0", which means typing 0 as the first character empties the field.
                if (s.toString().trim().substring(0).equals("0")) {
                    mEtAccount.setText("");
                    mEtAccount.setSelection("".length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        receiverName = getIntent().getStringExtra("receiverName");
        accountNo = getIntent().getStringExtra("accountNo");
        amount = getIntent().getDoubleExtra("amount", 0);
        // Plain double concatenation: a balance of 12.5 shows as "¥12.5" and 20 as "¥20.0".
        mTvAccount.setText("可提现余额¥" + amount);
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        // The presenter receives the application context.
        return new WithdrawPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... param) {
        // param[0] is the tag given to showConfirmDialog and param[1] is the confirmation result.
        // Only "extract" with true submits.
        switch ((String) param[0]) {
            case "extract":
                if ((boolean) param[1]) {
                    submitWithdraw();
                }
                break;
        }
    }

    @OnClick({R.id.tv_withdraw_all, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_all:
                // Balances under 1 only show a toast; otherwise the field is filled, and 12.345 is
                // written in full and then cut to "12.34" by the watcher.
                if (amount < 1) {
                    ToastUtil.show(appContext, "提现金额不能低于1元");
                } else {
                    mEtAccount.setText("" + amount);
                }
                break;
            case R.id.btn:
                if (mEtAccount.getText().toString().equals("")) {
                    ToastUtil.show(appContext, "提现金额不能为空");
                    return;
                }
                // Only a strictly larger entry is refused, so with a balance of 50.0 an entry of
                // "50" passes.
                if (Double.parseDouble(mEtAccount.getText().toString()) > amount) {
                    ToastUtil.show(appContext, "当前余额不足");
                    return;
                }
                // Nothing is submitted here. Submission happens only when the dialog reports back
                // through handleEvent("extract", true).
                dialogFactory.showConfirmDialog("extract", "确认提现金额" + mEtAccount.getText().toString() + "元");
                break;
        }
    }

    private void submitWithdraw() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("loginUserId", UserSession.getLoginUserId(appContext));
        // Type 4 is sent as account type 3; every other type is sent unchanged.
        if(type==4){
            param.put("accountType", 3);
        }else{
            param.put("accountType", type);
        }
        // The amount goes to the server as trimmed text, not as a number.
        param.put("amount", mEtAccount.getText().toString().trim());
        param.put("receiverName", receiverName);
        param.put("accountNo", accountNo);
        presenter.applyWithdraw(param);
    }

    @Override
    public void onWithdrawSuccess() {
        WithdrawSuccessActivity.start(this, type);
        finish();
    }
}
