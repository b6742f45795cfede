/*
 * Form for creating a coupon: name, face value, minimum order amount, quantity, issue end date and
 * validity in days. Text watchers keep both money fields to at most two decimals and tidy up
 * leading dots and zeros. The end date is chosen in a picker dialog whose result comes back
 * through handleEvent under the key "date". On submit, validateForm checks the fields in order and
 * stops at the first problem with a toast. submitCoupon then posts the values as request type 77,
 * and the callback closes the screen with result 1 when that request succeeds.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * createPresenter returns null, so this screen sends its request itself through taskManager with
 * requestCallback.
 */
public class BusinessCouponAddActivity extends BaseNormalActivity {


    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_limit)
    EditText mEtLimit;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.et_days)
    EditText mEtDays;
    @BindView(R.id.btn)
    Button mBtn;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, BusinessCouponAddActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_coupon_add;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cuts off everything past two decimals. Example: "12.345" has its dot at index 2,
                // and 6 - 1 - 2 = 3 > 2, so the text becomes "12.34" with the cursor at the end.
                // setText runs this watcher again on the shorter text, and the return skips the
                // other checks for this pass.
                if(charSequence.toString().contains(".")){
                    if(charSequence.length()-1-charSequence.toString().indexOf(".")>2){
                        CharSequence cf = charSequence.toString().subSequence(0,charSequence.toString().indexOf(".")+3);
                        mEtPrice.setText(cf);
                        mEtPrice.setSelection(cf.length());
                        return;
                    }
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5" with the cursor at
                // index 2. The local value is updated too, so the leading-zero check below sees
                // "0.5" and leaves it alone.
                if(charSequence.toString().startsWith(".")){
                    charSequence = "0" + charSequence;
                    mEtPrice.setText(charSequence);
                    mEtPrice.setSelection(2);
                }
                // Drops one leading zero unless it is followed by a dot. Example: "05" becomes "5"
                // and "0.5" is kept. Because setText runs the watcher again, "007" becomes "07"
                // and then "7".
                if(charSequence.toString().length()>1 && charSequence.toString().startsWith("0") && !charSequence.toString().startsWith("0.")){
                    charSequence = charSequence.toString().trim().substring(1);
                    mEtPrice.setText(charSequence);
                    mEtPrice.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The minimum amount field follows the same three rules as the face value field above.
        mEtLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if(charSequence.toString().contains(".")){
                    if(charSequence.length()-1-charSequence.toString().indexOf(".")>2){
                        CharSequence cf = charSequence.toString().subSequence(0,charSequence.toString().indexOf(".")+3);
                        mEtLimit.setText(cf);
                        mEtLimit.setSelection(cf.length());
                        return;
                    }
                }
                if(charSequence.toString().startsWith(".")){
                    charSequence = "0" + charSequence;
                    mEtLimit.setText(charSequence);
                    mEtLimit.setSelection(2);
                }
                if(charSequence.toString().length()>1 && charSequence.toString().startsWith("0") && !charSequence.toString().startsWith("0.")){
                    charSequence = charSequence.toString().trim().substring(1);
                    mEtLimit.setText(charSequence);
                    mEtLimit.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEvent(Object... params) {
        switch ((String) params[0]) {
            case "date":
                // Shows the date string that the picker returns under the "date" tag.
                mTvDate.setText((String) params[1]);
                break;
        }
    }

    @OnClick({R.id.ll_date, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // The "date" tag ties the picker's result to the case in handleEvent.
                dialogFactory.showDateCouponPicker("date");
                break;
            case R.id.btn:
                validateForm();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast, focuses the field and
     * returns without submitting. Making the field focusable in touch mode first lets requestFocus
     * take effect.
     */
    private void validateForm() {
        if(mEtName.getText().toString().trim().equals("")){
            ToastUtil.show(appContext,"请填写优惠券名称！");
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
            return;
        }
        if(mEtPrice.getText().toString().trim().equals("")){
            ToastUtil.show(appContext,"请填写优惠券面值！");
            mEtPrice.setFocusable(true);
            mEtPrice.setFocusableInTouchMode(true);
            mEtPrice.requestFocus();
            return;
        }
        if(mEtLimit.getText().toString().trim().equals("")){
            ToastUtil.show(appContext,"请填写最低订单金额！");
            mEtLimit.setFocusable(true);
            mEtLimit.setFocusableInTouchMode(true);
            mEtLimit.requestFocus();
            return;
        }
        // The face value must be strictly below the minimum order amount. Example: face value 10
        // with a minimum of 10 is rejected, while 10 with 50 passes. This runs only after both
        // fields are known to be non-blank.
        if(Float.parseFloat(mEtPrice.getText().toString().trim())>=Float.parseFloat(mEtLimit.getText().toString().trim())){
            ToastUtil.show(appContext,"最低订单金额必须大于代金券面值！");
            mEtLimit.setFocusable(true);
            mEtLimit.setFocusableInTouchMode(true);
            mEtLimit.requestFocus();
            return;
        }
        if(mEtNum.getText().toString().trim().equals("")){
            ToastUtil.show(appContext,"请填写优惠券数量！");
            mEtNum.setFocusable(true);
            mEtNum.setFocusableInTouchMode(true);
            mEtNum.requestFocus();
            return;
        }
        if(Integer.parseInt(mEtNum.getText().toString().trim())<=0){
            ToastUtil.show(appContext,"优惠券数量必须大于 0 ！");
            mEtNum.setFocusable(true);
            mEtNum.setFocusableInTouchMode(true);
            mEtNum.requestFocus();
            return;
        }
        // When no end date is set, the picker opens again instead of moving focus.
        if(mTvDate.getText().toString().trim().equals("")){
            ToastUtil.show(appContext,"请选择发放截止日期！");
            dialogFactory.showDateCouponPicker("date");
            return;
        }
        if(mEtDays.getText().toString().trim().equals("")){
            ToastUtil.show(appContext,"请填写优惠券有效天数！");
            mEtDays.setFocusable(true);
            mEtDays.setFocusableInTouchMode(true);
            mEtDays.requestFocus();
            return;
        }
        // Together with the next check, this keeps validity between 1 and 365 days inclusive.
        if(Integer.parseInt(mEtDays.getText().toString().trim())<=0){
            ToastUtil.show(appContext,"优惠券有效天数必须大于0！");
            mEtDays.setFocusable(true);
            mEtDays.setFocusableInTouchMode(true);
            mEtDays.requestFocus();
            return;
        }
        if(Integer.parseInt(mEtDays.getText().toString().trim())>365){
            ToastUtil.show(appContext,"优惠券有效天数不能超过365天！");
            mEtDays.setFocusable(true);
            mEtDays.setFocusableInTouchMode(true);
            mEtDays.requestFocus();
            return;
        }
        submitCoupon();
    }

    private void submitCoupon() {
        // The server field names are the map keys. Every value except the date text is trimmed,
        // and the logged-in user id is read from the session.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("couponsName", mEtName.getText().toString().trim());
        mapParams.put("couponsPar", mEtPrice.getText().toString().trim());
        mapParams.put("amountLimit", mEtLimit.getText().toString().trim());
        mapParams.put("couponsNum", mEtNum.getText().toString().trim());
        mapParams.put("sendTimeEnd", mTvDate.getText().toString());
        mapParams.put("validityLimit", mEtDays.getText().toString().trim());
        mapParams.put("loginUserId", UserSession.getLoginUserId(appContext));
        // Type 77 tags the request so that onPostExecute can tell which call finished.
        ApiRequest request = new ApiRequest(ApiUrls.publishCouponsPath, mapParams, appContext.getApiUrl(ApiPaths.apiPublishCoupons), 77);
        taskManager.execute(new PostUploadDataSource(request, appContext), requestCallback);
        // Shows the base activity's message while the upload runs; onPostExecute calls hideLoading
        // for every outcome.
        showMessage("");
    }

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, Code type, Exception error, String result) {
            // The tag is the data source that was passed to execute, so its request still carries
            // the type it was given.
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
            hideLoading();
            switch (type) {
                case SUCCESS:
                    switch (dataSource.getRequest().getType()) {
                        case 77:
                            ToastUtil.show(appContext, "添加成功");
                            // Sets result code 1 before finish so that a caller using a result
                            // request can see the success.
                            setResult(1);
                            finish();
                            break;
                    }
                    break;
                // An exception shows its message. Any other result code only hides the loading
                // message.
                case EXCEPTION:
                    ToastUtil.show(appContext, error.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object tag, int progress, long currentSize, long totalSize, Object extra) {
        }
    };

}
