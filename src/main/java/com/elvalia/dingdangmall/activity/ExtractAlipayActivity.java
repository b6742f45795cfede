/*
 * Lets the user withdraw an amount to the account passed in by the launching intent, which also
 * carries the transfer type, the receiver name and the available balance. The input field's
 * watcher keeps at most two decimals and clears a lone "." or "0". The confirm button checks that
 * the amount is not empty and not above the balance, then opens a confirm dialog keyed "extract".
 * When onCallback gets that key with true, submitExtract sends the request. requestCallback hides
 * the loading view, shows any error, and on success sets result 1 and closes the screen.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.util.HashMap;
import java.util.Map;

// 提现-支付宝界面
public class ExtractAlipayActivity extends BaseActivity {

    /*************************************************************************************************************
     * 变量设置
     *************************************************************************************************************/
    // 页面参数设置
    private TextView titleText;
    /**
     * Read from the "amount" extra, defaulting to 0; it feeds the input hint and is the upper
     * bound checked in onClick.
     */
    private double availableAmount = 0; // 可用金额

    private LinearLayout infoLayout;
    private TextView nameText; // 姓名
    private TextView accountText; // 账户
    private EditText amountInput; // 输入框
    /**
     * Type 0 gives the Alipay title and adds receiverName and accountNo to the request; any other
     * value gives the enterprise-account title and sends neither.
     */
    private int transferType = 0;
    private String receiverName;
    private String account;

    /*************************************************************************************************************
     * 生命周期
     *************************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_alipay);
        Intent intent = getIntent();
        // These extra keys must match the ones the launching screen puts into the intent.
        transferType = intent.getIntExtra("type", 0);
        receiverName = intent.getStringExtra("name");
        account = intent.getStringExtra("account");
        availableAmount = intent.getDoubleExtra("amount", 0);
        initViews();
    }

    /*************************************************************************************************************
     * 页面及数据初始化
     *************************************************************************************************************/

    // 界面初始化
    private void initViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        infoLayout = (LinearLayout) findViewById(R.id.extract_alipay_info_ll);
        nameText = (TextView) findViewById(R.id.extract_alipay_name);
        accountText = (TextView) findViewById(R.id.extract_alipay_account);
        amountInput = (EditText) findViewById(R.id.extract_alipay_num);
        nameText.setText(receiverName);
        accountText.setText(account);
        if (transferType == 0) {
            infoLayout.setVisibility(View.VISIBLE);
            titleText.setText("提现到支付宝");
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            titleText.setText("提现到企业账户");
        }
        // Only an exact zero gets the fixed "0.00" text; other values are joined as Java prints a
        // double, so 12.5 shows as "12.5元", not "12.50元".
        if (0 == availableAmount) {
            amountInput.setHint("当前可提现金额为0.00元");
        } else {
            amountInput.setHint("当前可提现金额为" + availableAmount + "元");
        }
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    // Example: "12.345" has length 6 and its dot at index 2, so 6-1-2=3 > 2 and
                    // the text is cut to index 5, giving "12.34". setText fires this watcher again
                    // with the cut text, which then passes, and the cursor is moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        amountInput.setText(s);
                        amountInput.setSelection(s.length());
                        return;
                    }
                }
                // substring(0) keeps the whole trimmed string, so this only matches when the
                // entire field is a single "."; it is cleared so no amount starts with a bare dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "";
                    amountInput.setText(s);
                    amountInput.setSelection(s.length());
                }

                // Likewise, a field holding exactly "0" is emptied, so a bare zero is never kept
                // as the amount.
                if (s.toString().trim().substring(0).equals("0")) {
                    s = "";
                    amountInput.setText(s);
                    amountInput.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

   /*************************************************************************************************************
     * 发送请求
     *************************************************************************************************************/

    // 提交提现信息
    private void submitExtract() {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("loginUserId", UserSession.getLoginUserId(application));
        // 提现账户类型
        map.put("accountType", "1");
        // The amount is sent as the trimmed text, not as a parsed number; onClick has already
        // checked it against the balance.
        map.put("amount", amountInput.getText().toString().trim());
        if (transferType == 0) {
            map.put("receiverName", receiverName);
            map.put("accountNo", account);
        }
        // Request code 73 is what onPostExecute switches on to recognise this withdrawal response.
        ApiRequest request = new ApiRequest(ApiUrls.EXTRACT, map, application.getApiUrl(ApiKeys.EXTRACT), 73);
        taskHelper.execute(new RequestTask(request, application), requestCallback);
        // The loading view shown here is hidden again in onPostExecute for every status.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 请求回调
     */
    private ICallback<String> requestCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            RequestTask task = (RequestTask) o;
        }

        @Override
        @SuppressWarnings("unused")
        public void onPostExecute(Object o, Code status, Exception exception, String obj) {
            RequestTask task = (RequestTask) o;
            loadingView.setVisibility(View.GONE);
            // Statuses other than EXCEPTION and SUCCESS only hide the loading view.
            switch (status) {
                case EXCEPTION:
                    ToastUtil.show(application, exception.getMessage());
                    break;
                case SUCCESS:
                    switch (task.getRequest().getRequestCode()) {
                        case 73:
                            ToastUtil.show(application, "申请提现成功！");
                            // Result code 1 lets the calling screen know the withdrawal was
                            // accepted.
                            ExtractAlipayActivity.this.setResult(1);
                            ExtractAlipayActivity.this.finish();
                            break;
                    }
                    break;
            }
        }

        @Override
        @SuppressWarnings("unused")
        public void onProgress(Object o, int total, long sofar, long speed,
                      Object firstByte) {
        }

    };

    /*************************************************************************************************************
     * 点击事件
     *************************************************************************************************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.extract_alipay_btn: // 确认提现
                // Example with a balance of 100: "100.5" shows the low-balance toast, while "100"
                // passes because only a strictly larger amount is refused.
                if (amountInput.getText().toString().equals("")) {
                    ToastUtil.show(application, "提现金额不能为空");
                } else {
                    if (Double.parseDouble(amountInput.getText().toString()) > availableAmount) {
                        ToastUtil.show(application, "当前余额不足");
                    } else {
                        // The "extract" key must match the case in onCallback, which receives the
                        // user's choice from this dialog.
                        dialogHelper.showConfirm("extract", "确认提现金额" + amountInput.getText().toString() + "元");
                    }
                }
                break;
        }
    }

    @Override
    public void onCallback(Object... args) {
        // args[0] is the dialog key and args[1] the Boolean choice; submitExtract runs only on a
        // true confirm.
        switch ((String) args[0]) {
            case "extract":
                if ((Boolean) args[1]) {
                    submitExtract();
                }
                break;
        }
    }
}
