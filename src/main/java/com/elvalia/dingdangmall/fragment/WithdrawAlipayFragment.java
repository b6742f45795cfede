/*
 * Shows a withdrawal form for the first account passed in, limits the typed amount to two
 * decimals, checks it against the available balance and, once the user confirms, posts a
 * withdrawal request. Arguments flow from newInstance through the Bundle into accounts and balance
 * in onCreate, and initViews fills the views from them. A submit click runs the checks in onClick
 * and opens confirmDialog tagged "extract", and onActionConfirmed calls submitWithdraw only on a
 * positive answer. The result comes back to callback, which hides the loading view that
 * submitWithdraw showed and reports the outcome.
 */
package com.elvalia.dingdangmall.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiKeys;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.RequestTask;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.AccountInfo;
import com.shizhefei.task.ICallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝提现界面的Fragment
 */
public class WithdrawAlipayFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TextView nameView, accountView, allOutView;
    private EditText moneyInput;
    private Button submitButton;
    /**
     * Accounts received as arguments; only the first one is shown and submitted, and an empty list
     * blocks submission in onClick.
     */
    private List<AccountInfo> accounts = new ArrayList<>();
    /**
     * Withdrawable amount; it sets the input hint, fills the field on the withdraw-all click and
     * is the upper bound checked before confirming.
     */
    private double balance = 0d;

    /**
     * Packs the list and amount into the arguments Bundle so they are available again in onCreate;
     * the list is cast to Serializable before being stored.
     */
    public static WithdrawAlipayFragment newInstance(List<AccountInfo> list, double amount) {
        WithdrawAlipayFragment alipayFragment = new WithdrawAlipayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putDouble("amount", amount);
        alipayFragment.setArguments(bundle);
        return alipayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Copies the stored list into the existing accounts list rather than replacing the
            // field; balance falls back to 0 when the key is absent.
            this.accounts.addAll((List<AccountInfo>) getArguments().getSerializable("list"));
            this.balance = getArguments().getDouble("amount", 0d);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run after inflation because it looks up every view inside rootView.
        rootView = inflater.inflate(R.layout.fragment_withdraw_alipay, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        nameView = (TextView) rootView.findViewById(R.id.withdraw_alipay_name);
        accountView = (TextView) rootView.findViewById(R.id.withdraw_alipay_account);
        moneyInput = (EditText) rootView.findViewById(R.id.withdraw_alipay_money);
        allOutView = (TextView) rootView.findViewById(R.id.withdraw_alipay_allout);
        submitButton = (Button) rootView.findViewById(R.id.withdraw_alipay_btn);
        allOutView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // With no account the two views are left unset; onClick stops submission in that case
        // before submitWithdraw could read them.
        if (accounts.size() > 0) {
            nameView.setText(accounts.get(0).getAccount_name());
            accountView.setText(accounts.get(0).getAccount_code());
        }
        // A zero balance gets a fixed two-decimal hint; any other value is appended in Double's
        // string form, so 12.5 shows as 12.5 rather than 12.50.
        if (0.0 == balance) {
            moneyInput.setHint("当前可提现金额为0.00元");
        } else {
            moneyInput.setHint("当前可提现金额为" + balance + "元");
        }
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Digits after the point are length minus one minus the point's index:
                    // "12.345" gives 6 - 1 - 2 = 3, so it is cut to the first index + 3 = 5
                    // characters, "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the shortened text, which then
                        // passes the check; returning here skips the remaining checks on the old
                        // value.
                        moneyInput.setText(s);
                        moneyInput.setSelection(s.length());
                        return;
                    }
                }
                // A lone point is cleared so the field never holds only a point when the amount is
                // parsed on submit.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "";
                    moneyInput.setText(s);
                    moneyInput.setSelection(s.length());
                }
                // A lone 0 is cleared too, so the first character typed cannot be zero.
                if (s.toString().trim().substring(0).equals("0")) {
                    s = "";
                    moneyInput.setText(s);
                    moneyInput.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the request from what the views show, not from accounts directly, so the name and
     * number sent are those initViews placed there; 73 is the request code that callback matches
     * on success.
     */
    private void submitWithdraw() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserSession.getLoginUserId(context));
        // Account type sent for this fragment; the bank fragment sends a different value with
        // otherwise identical parameters.
        map.put("accountType", "1");
        map.put("amount", moneyInput.getText().toString().trim());
        map.put("receiverName", nameView.getText().toString().trim());
        map.put("accountNo", accountView.getText().toString().trim());
        ApiRequest request = new ApiRequest(ApiUrls.WITHDRAW_APPLY, map, context.getApiUrl(ApiKeys.WITHDRAW), 73);
        requestExecutor.a(new RequestTask(request, context), callback);
        // The loading view stays visible until callback's onPostExecute hides it.
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionConfirmed(Object... objects) {
        String tag = (String) objects[0];
        switch (tag) {
            case "extract":
                if ((boolean) objects[1]) {
                    submitWithdraw();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies the whole balance into the field, e.g. 25.0 becomes "25.0", which then passes
            // through the watcher; balances under 1 only show a toast.
            case R.id.withdraw_alipay_allout:
                if (balance < 1) {
                    ToastUtil.show(context, "提现金额不能低于1元");
                } else {
                    moneyInput.setText("" + balance);
                }
                break;

            case R.id.withdraw_alipay_btn:
                // Checks run in order and stop at the first failure: an account must exist, the
                // field must be non-empty, and the amount must not exceed balance, so an amount
                // equal to balance is allowed.
                if (accounts.size() == 0) {
                    ToastUtil.show(context, "请先添加支付宝账户");
                    return;
                }
                if (moneyInput.getText().toString().equals("")) {
                    ToastUtil.show(context, "提现金额不能为空");
                    return;
                }
                if (Double.parseDouble(moneyInput.getText().toString()) > balance) {
                    ToastUtil.show(context, "当前余额不足");
                    return;
                }
                // Submission waits for the dialog; the answer arrives in onActionConfirmed under
                // the same "extract" tag.
                confirmDialog.show("extract", "确认提现金额" + moneyInput.getText().toString() + "元");
                break;

            default:
                break;
        }
    }

    /**
     * Handles the outcome of the withdrawal request sent by submitWithdraw.
     */
    private ICallback<String> callback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object key) {
            RequestTask task = (RequestTask) key;
        }

        @Override
        public void onProgress(Object key, int requestId, long max, long progress, Object tag) {

        }

        @Override
        public void onPostExecute(Object key, com.shizhefei.task.Code status, Exception exception, String result) {
            RequestTask requestTask = (RequestTask) key;
            // The loading view is hidden for every status before branching; statuses other than
            // EXCEPTION and SUCCESS do nothing more.
            binding.loadingView.setVisibility(View.GONE);
            switch (status) {
                case EXCEPTION:
                    ToastUtil.show(context, exception.getMessage());
                    break;
                case SUCCESS:
                    switch (requestTask.getRequest().getRequestCode()) {
                        // Only request code 73, set in submitWithdraw, is handled; on success a
                        // toast confirms the application and notifyRefresh is called with
                        // "withdraw".
                        case 73:
                            ToastUtil.show(context, "申请提现成功！");
                            notifyRefresh("withdraw");
                            break;
                    }
            }
        }
    };
}
