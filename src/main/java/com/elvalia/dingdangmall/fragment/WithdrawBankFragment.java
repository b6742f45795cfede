/*
 * Presents a withdrawal form for the first bank account passed in, keeping the typed amount to two
 * decimals and checking it against the available balance before asking for confirmation.
 * newInstance stores the accounts and balance as arguments, onCreate reads them back into fields,
 * and initViews binds the views and the input watcher. onClick validates and opens confirmDialog
 * with the "extract" tag, and a positive answer in onActionConfirmed leads to submitWithdraw. The
 * request's result reaches callback, which hides the loading view and shows either the error
 * message or a success toast followed by notifyRefresh.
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
 * 银行卡提现界面的Fragment
 */
public class WithdrawBankFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TextView nameView, accountView, allOutView;
    private EditText moneyInput;
    private Button submitButton;
    /**
     * Accounts from the arguments; the first one fills the form, and an empty list stops the
     * submit click before any request.
     */
    private List<AccountInfo> accounts = new ArrayList<>();
    /**
     * Amount available for withdrawal, used for the hint, the withdraw-all button and the
     * upper-bound check in onClick.
     */
    private double balance = 0d;

    /**
     * The list is cast to Serializable and stored with the amount in the arguments Bundle that
     * onCreate reads.
     */
    public static WithdrawBankFragment newInstance(List<AccountInfo> list, double amount) {
        WithdrawBankFragment bankFragment = new WithdrawBankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putDouble("amount", amount);
        bankFragment.setArguments(bundle);
        return bankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Adds the stored entries to the existing accounts list; a missing amount key leaves
            // balance at 0.
            this.accounts.addAll((List<AccountInfo>) getArguments().getSerializable("list"));
            this.balance = getArguments().getDouble("amount", 0d);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up from rootView, so initViews only works after this inflation.
        rootView = inflater.inflate(R.layout.fragment_withdraw_bank, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        nameView = (TextView) rootView.findViewById(R.id.withdraw_bank_name);
        accountView = (TextView) rootView.findViewById(R.id.withdraw_bank_account);
        moneyInput = (EditText) rootView.findViewById(R.id.withdraw_bank_money);
        allOutView = (TextView) rootView.findViewById(R.id.withdraw_bank_allout);
        submitButton = (Button) rootView.findViewById(R.id.withdraw_bank_btn);
        allOutView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // When the list is empty the name and number views are not filled, and the submit click
        // rejects the attempt before they are read.
        if (accounts.size() > 0) {
            nameView.setText(accounts.get(0).getAccount_name());
            accountView.setText(accounts.get(0).getAccount_code());
        }
        // Zero shows a fixed "0.00" hint; other values use Double's string form, e.g. 8.0 appears
        // as 8.0.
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
                    // Counts digits after the point as length - 1 - index: "3.14159" gives 7 - 1 -
                    // 1 = 5, so the text is cut to index + 3 = 4 characters, "3.14".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // Setting the text re-enters this watcher with "3.14", which is no longer
                        // trimmed; the return avoids running the checks below on the old value.
                        moneyInput.setText(s);
                        moneyInput.setSelection(s.length());
                        return;
                    }
                }
                // A field holding only a point is emptied, so the parse in onClick never sees just
                // a point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "";
                    moneyInput.setText(s);
                    moneyInput.setSelection(s.length());
                }
                // A field holding only 0 is emptied as well, which keeps zero from being the first
                // character.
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
     * Reads the amount, name and number back from the views; 73 tags the request so callback can
     * recognize it when it succeeds.
     */
    private void submitWithdraw() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserSession.getLoginUserId(context));
        // Account type value for this fragment; the other parameters match those of the other
        // withdrawal fragment.
        map.put("accountType", "3");
        map.put("amount", moneyInput.getText().toString().trim());
        map.put("receiverName", nameView.getText().toString().trim());
        map.put("accountNo", accountView.getText().toString().trim());
        ApiRequest request = new ApiRequest(ApiUrls.WITHDRAW_APPLY, map, context.getApiUrl(ApiKeys.WITHDRAW), 73);
        requestExecutor.a(new RequestTask(request, context), callback);
        // Shown while the request runs; callback's onPostExecute hides it again.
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
            // Puts the full balance into the field, e.g. 40.5 gives "40.5"; a balance below 1 only
            // produces a toast.
            case R.id.withdraw_bank_allout:
                if (balance < 1) {
                    ToastUtil.show(context, "提现金额不能低于1元");
                } else {
                    moneyInput.setText("" + balance);
                }
                break;

            case R.id.withdraw_bank_btn:
                // Validation stops at the first failure: no account, empty amount, or an amount
                // above balance; an amount equal to balance goes through to the dialog.
                if (accounts.size() == 0) {
                    ToastUtil.show(context, "请先添加银行账户");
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
                // The request is sent only after the user accepts, through onActionConfirmed.
                confirmDialog.show("extract", "确认提现金额" + moneyInput.getText().toString() + "元");
                break;

            default:
                break;
        }
    }

    /**
     * Receives the result of the withdrawal request started in submitWithdraw.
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
            // Hiding the loading view comes first so it is cleared whatever the status; only
            // EXCEPTION and SUCCESS produce a message.
            binding.loadingView.setVisibility(View.GONE);
            switch (status) {
                case EXCEPTION:
                    ToastUtil.show(context, exception.getMessage());
                    break;
                case SUCCESS:
                    switch (requestTask.getRequest().getRequestCode()) {
                        // Matches the request code set in submitWithdraw; on success the user is
                        // told the application went through and notifyRefresh gets "withdraw".
                        case 73:
                            ToastUtil.show(context, "申请提现成功！");
                            notifyRefresh("withdraw");
                            break;
                    }
                    break;
            }
        }
    };

}
