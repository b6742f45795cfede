/*
 * Lets the logged-in user add a payout account, either type 1 or a bank card (type 3), chosen by
 * the "type" intent extra. The type decides which input block is shown, which field is sent as
 * accountCode, and which optType the SMS request carries. Tapping the get-code view sends request
 * 39; on success a 60-second countdown starts and the view stays disabled until it ends. Tapping
 * submit checks the fields in order and sends request 71, which on success returns result 1 and
 * closes the screen. Both requests share requestListener, which tells them apart by request code
 * and hides loadingView when each one ends.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiKeys;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.RequestTask;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加账户
 */
public class AccountAddActivity extends BaseActivity {

    private TextView titleText;
    private EditText nameEdit;
    private LinearLayout alipayLayout;
    private EditText accountEdit;
    private LinearLayout bankLayout;
    private EditText bankEdit;
    private TextView phoneText;
    private EditText codeEdit;
    private TextView codeGetText;

    /**
     * Only 1 and 3 match a case in the switches below. Any other value sets no hint, no
     * visibility, no account check, no accountCode and no optType.
     */
    private int accountType = 1;  //账户类型（1：支付宝账户 3：银行卡账户）

    private CodeCountDownTimer codeTimer;
    /**
     * Formats the remaining milliseconds as a date and keeps only its seconds field. For example,
     * 45300 ms becomes "45". Only values below 60000 map straight to their second count.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("ss");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_add);
        accountType = getIntent().getIntExtra("type",1);
        // Counts down 60000 ms in 1000 ms steps. It is built once here but only started after a
        // successful code request, and finish cancels it.
        codeTimer = new CodeCountDownTimer(60000,1000);
        initViews();
    }

    /**
     * In bank mode the name and bank fields are prefilled from the "name" and "bank" extras. Hints
     * and visible blocks follow accountType.
     */
    private void initViews(){
        titleText = findViewById(R.id.activity_title);
        nameEdit = findViewById(R.id.account_add_name);
        alipayLayout = findViewById(R.id.account_add_alipay_ll);
        accountEdit = findViewById(R.id.account_add_account);
        bankLayout = findViewById(R.id.account_add_bank_ll);
        bankEdit = findViewById(R.id.account_add_bank);
        phoneText = findViewById(R.id.account_add_phone);
        codeEdit = findViewById(R.id.account_add_code);
        codeGetText = findViewById(R.id.account_add_code_get);
        switch (accountType) {
            case 1:
                titleText.setText("添加支付宝账号");
                nameEdit.setHint("请填写申请支付宝所使用的姓名");
                alipayLayout.setVisibility(View.VISIBLE);
                bankLayout.setVisibility(View.GONE);
                break;
            case 3:
                titleText.setText("添加银行卡");
                nameEdit.setHint("请填写持卡人姓名");
                nameEdit.setText(getIntent().getStringExtra("name"));
                bankEdit.setText(getIntent().getStringExtra("bank"));
                alipayLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.VISIBLE);
                break;
        }
        // The phone number comes from the session user info, and requestSmsCode later reads it
        // back from this view as userPhone.
        phoneText.setText(UserSession.getUserInfo(context).getUserPhone());
    }

    /**
     * 提交
     */
    private void submit(){
        // Fields are checked as name, then the account field for the current type, then the code.
        // The first one that is empty or whitespace-only shows a toast, takes focus and stops the
        // submit.
        if (nameEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"姓名不能为空！");
            // Focus is made possible first, because requestFocus has no effect on a view that
            // cannot take focus.
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            return;
        }
        switch (accountType) {
            case 1:
                if (accountEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(context,"账号不能为空！");
                    accountEdit.setFocusable(true);
                    accountEdit.setFocusableInTouchMode(true);
                    accountEdit.requestFocus();
                    return;
                }
                break;
            case 3:
                // In bank mode the bank field is both the field that is checked and the value sent
                // as accountCode.
                if (bankEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(context,"账号不能为空！");
                    bankEdit.setFocusable(true);
                    bankEdit.setFocusableInTouchMode(true);
                    bankEdit.requestFocus();
                    return;
                }
                break;
        }
        if (codeEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"请填写验证码！");
            codeEdit.setFocusable(true);
            codeEdit.setFocusableInTouchMode(true);
            codeEdit.requestFocus();
            return;
        }
        requestAddAccount();
    }

    /**
     * 请求添加
     */
    private void requestAddAccount(){
        // Request code 71 tags this call so that onPostExecute can recognise its success.
        // loadingView is shown here and hidden again in onPostExecute.
        Map<String ,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(context));
        params.put("accountType",accountType);
        switch (accountType) {
            case 1:
                params.put("accountCode",accountEdit.getText().toString().trim());
                break;
            case 3:
                params.put("accountCode",bankEdit.getText().toString().trim());
                break;
        }
        params.put("accountName",nameEdit.getText().toString().trim());
        params.put("checkCode",codeEdit.getText().toString().trim());
        ApiRequest apiRequest = new ApiRequest(ApiUrls.ADD_ACCOUNT,params,context.getApiUrl(ApiKeys.ADD_ACCOUNT),71);
        taskHelper.execute(new RequestTask(apiRequest,context), requestListener);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode(){
        // optType is "4" for type 1 and "5" for type 3. Request code 39 marks this call in the
        // shared listener.
        Map<String ,Object> params = new HashMap<>();
        params.put("userPhone",phoneText.getText().toString().trim());
        switch (accountType) {
            case 1:
                params.put("optType","4");
                break;
            case 3:
                params.put("optType","5");
                break;
        }
        ApiRequest apiRequest = new ApiRequest(ApiUrls.SEND_CODE,params,context.getApiUrl(ApiKeys.SEND_CODE),39);
        taskHelper.execute(new RequestTask(apiRequest,context), requestListener);
        loadingView.setVisibility(View.VISIBLE);

    }


    /**
     * Handles both requests from this screen. Every finished call hides loadingView first, then
     * acts by status and request code.
     */
    private ICallback<String> requestListener = new ICallback<String>(){
        @Override
        public void onPreExecute(Object task) {
            RequestTask requestTask = (RequestTask)task;
            //开始请求
        }
        @Override
        public void onPostExecute(Object task, Code status, Exception ex, String r) {
            //请求结束
            RequestTask requestTask = (RequestTask)task;
            loadingView.setVisibility(View.GONE);
            // EXCEPTION shows the exception message. Any status other than EXCEPTION or SUCCESS
            // only hides the loading view.
            switch (status) {
                case EXCEPTION:
                    ToastUtil.show(context,ex.getMessage());
                    break;
                case SUCCESS:
                    switch (requestTask.getRequest().getRequestCode()) {
                        case 71://添加账户
                            // Result 1 tells the calling screen that an account was added.
                            setResult(1);
                            finish();
                            break;
                        case 39://获取验证码
                            // The get-code view stays disabled until the timer's onFinish enables
                            // it again, so a new code cannot be asked for within 60 seconds.
                            codeTimer.start();
                            codeGetText.setEnabled(false);
                            break;
                    }
                    break;
            }
        }
        @Override
        public void onProgress(Object task, int progress, long current, long amount, Object request) {
            //进度
        }
    };

    /**
     * Clicks are routed by view id, and any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_add_code_get://获取验证码
                requestSmsCode();
                break;
            case R.id.account_add_btn://提交
                submit();
                break;
        }
    }

    @Override
    public void onExtraData(Object... extras) {

    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling stops further onTick and onFinish calls that would update codeGetText after
        // the screen has closed.
        codeTimer.cancel();
    }

    /**
     * 验证码计时器
     */
    class CodeCountDownTimer extends CountDownTimer{

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the re-request label and enables the view again so the user can ask for
            // another code.
            codeGetText.setText("重新获取");
            codeGetText.setEnabled(true);
        }

        @Override
        public void onTick(long l) {
            // Shows the remaining seconds in brackets. For example, 30000 ms left shows "(30s)".
            codeGetText.setText("("+timeFormat.format(l)+"s)");
        }
    }
}
