/*
 * Builds a coupon from six inputs: name, face value, minimum order amount, quantity, issuing
 * deadline date and validity days. Two text watchers keep both amount fields to at most two
 * decimals and tidy leading zeros and dots while the user types. submit checks the inputs in a
 * fixed order and stops at the first failure; requestAddCoupon then sends request 77. On success
 * the screen shows a toast, returns result 1 and closes. The deadline is picked in a dialog opened
 * with the "date" tag, and the chosen value comes back through onExtraData.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

/**
 * 优惠券添加
 */
public class CouponAddActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText priceEdit;
    private EditText minAmountEdit;
    private EditText numEdit;
    private TextView dateText;
    private EditText daysEdit;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_add);
        initViews();
    }

    private void initViews(){
        titleText = findViewById(R.id.activity_title);
        titleText.setText("添加优惠券");
        nameEdit = findViewById(R.id.coupon_add_name);
        priceEdit = findViewById(R.id.coupon_add_price);
        minAmountEdit = findViewById(R.id.coupon_add_limit);
        numEdit = findViewById(R.id.coupon_add_num);
        dateText = findViewById(R.id.coupon_add_date);
        daysEdit = findViewById(R.id.coupon_add_days);
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than two digits after the dot are cut: "12.345" becomes "12.34". setText
                // runs this watcher again with the shorter text, and the return skips the other
                // rules for this pass.
                if(s.toString().contains(".")){
                    if(s.length() - 1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        priceEdit.setText(s);
                        priceEdit.setSelection(s.length());
                        return;
                    }
                }
                // A leading dot gets a zero before it: ".5" becomes "0.5", with the cursor at 2,
                // just after "0.". The local s now starts with "0.", so the next rule does not
                // fire in this pass.
                if(s.toString().startsWith(".")){
                    s = "0" + s;
                    priceEdit.setText(s);
                    priceEdit.setSelection(2);
                }
                // A leading zero that is not followed by a dot is dropped: "05" becomes "5", with
                // the cursor at 1. Only one zero goes each time, so "00" becomes "0".
                if(s.toString().startsWith("0")
                        && s.toString().length()>1
                        && !s.toString().startsWith("0.")){
                    priceEdit.setText(s.toString().trim().substring(1));
                    priceEdit.setSelection(1);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        minAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same two-decimal, leading-dot and leading-zero rules as the face
                // value watcher above, this time to the minimum order amount.
                if(s.toString().contains(".")){
                    if(s.length() - 1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        minAmountEdit.setText(s);
                        minAmountEdit.setSelection(s.length());
                        return;
                    }
                }
                if(s.toString().startsWith(".")){
                    s = "0" + s;
                    minAmountEdit.setText(s);
                    minAmountEdit.setSelection(2);
                }
                if(s.toString().startsWith("0")
                        && s.toString().length()>1
                        && !s.toString().startsWith("0.")){
                    minAmountEdit.setText(s.toString().trim().substring(1));
                    minAmountEdit.setSelection(1);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交
     */
    private void submit(){
        if (nameEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"请填写优惠券名称！");
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            return;
        }
        if (priceEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"请填写优惠券面值！");
            priceEdit.setFocusable(true);
            priceEdit.setFocusableInTouchMode(true);
            priceEdit.requestFocus();
            return;
        }
        if (minAmountEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"请填写最低订单金额！");
            minAmountEdit.setFocusable(true);
            minAmountEdit.setFocusableInTouchMode(true);
            minAmountEdit.requestFocus();
            return;
        }
        // The face value must be strictly below the minimum order amount. For example, a face
        // value of 10 with a minimum of 10 is rejected, while a minimum of 10.01 passes.
        if (Float.parseFloat(priceEdit.getText().toString().trim()) >= Float.parseFloat(minAmountEdit.getText().toString().trim())) {
            ToastUtil.show(context,"最低订单金额必须大于代金券面值！");
            minAmountEdit.setFocusable(true);
            minAmountEdit.setFocusableInTouchMode(true);
            minAmountEdit.requestFocus();
            return;
        }
        if (numEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"请填写优惠券数量！");
            numEdit.setFocusable(true);
            numEdit.setFocusableInTouchMode(true);
            numEdit.requestFocus();
            return;
        }
        // The quantity must be a whole number of 1 or more.
        if (Integer.parseInt(numEdit.getText().toString().trim()) <= 0) {
            ToastUtil.show(context,"优惠券数量必须大于 0 ！");
            numEdit.setFocusable(true);
            numEdit.setFocusableInTouchMode(true);
            numEdit.requestFocus();
            return;
        }
        // An empty date opens the date dialog instead of moving focus, because the date is a text
        // view filled by the dialog.
        if (dateText.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"请选择发放截止日期！");
            dialogHelper.show("date");
            return;
        }
        if (daysEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(context,"请填写优惠券有效天数！");
            daysEdit.setFocusable(true);
            daysEdit.setFocusableInTouchMode(true);
            daysEdit.requestFocus();
            return;
        }
        // Together with the next check, this keeps validity days within 1 to 365 inclusive: 365
        // passes and 366 is rejected.
        if (Integer.parseInt(daysEdit.getText().toString().trim()) <= 0) {
            ToastUtil.show(context,"优惠券有效天数必须大于0！");
            daysEdit.setFocusable(true);
            daysEdit.setFocusableInTouchMode(true);
            daysEdit.requestFocus();
            return;
        }
        if (Integer.parseInt(daysEdit.getText().toString().trim()) > 365) {
            ToastUtil.show(context,"优惠券有效天数不能超过365天！");
            daysEdit.setFocusable(true);
            daysEdit.setFocusableInTouchMode(true);
            daysEdit.requestFocus();
            return;
        }


        requestAddCoupon();
    }

    private void requestAddCoupon(){
        Map<String ,Object> params = new HashMap<>();
        params.put("couponsName",nameEdit.getText().toString().trim());
        params.put("couponsPar",priceEdit.getText().toString().trim());
        params.put("amountLimit",minAmountEdit.getText().toString().trim());
        params.put("couponsNum",numEdit.getText().toString().trim());
        // The date is sent just as the dialog wrote it, without trimming.
        params.put("sendTimeEnd",dateText.getText().toString());
        params.put("validityLimit",daysEdit.getText().toString().trim());
        params.put("loginUserId", UserSession.getLoginUserId(context));
        // Request code 77 is the value that onPostExecute matches to treat the call as a
        // successful coupon add.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.ADD_COUPON,params,context.getApiUrl(ApiKeys.ADD_COUPON),77);
        taskHelper.execute(new RequestTask(apiRequest,context), requestListener);
        loadingView.setVisibility(View.VISIBLE);
    }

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
            // The loading view shown by requestAddCoupon is hidden whatever the outcome of the
            // request.
            loadingView.setVisibility(View.GONE);
            switch (status) {
                case EXCEPTION:
                    ToastUtil.show(context,ex.getMessage());
                    break;
                case SUCCESS:
                    switch (requestTask.getRequest().getRequestCode()) {
                        case 77://添加优惠券
                            ToastUtil.show(context,"添加成功");
                            // Result 1 tells the calling screen that a coupon was added.
                            setResult(1);
                            finish();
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the date row opens the same "date" dialog that submit opens when no date is
            // set.
            case R.id.coupon_add_date_ll:
                dialogHelper.show("date");
                break;
            case R.id.coupon_add_btn:
                submit();
                break;
        }
    }

    @Override
    public void onExtraData(Object... extras) {
        // extras[0] is the key and extras[1] is the value. Only "date", the same tag used to open
        // the dialog, is handled; it writes the chosen string into dateText. Other keys are
        // ignored.
        switch ((String) extras[0]) {
            case "date":
                dateText.setText((String) extras[1]);
                break;
        }
    }
}
