/*
 * Collects a phone number, requests a verification code through the presenter, submits the code,
 * and then forwards the booking map to the pay screen. start packs the map, a name string and a
 * pay type into the Intent, and initData reads the map back. The presenter reports back through
 * onSendSuccess and onVerifySuccess. A tap on the code label sends a request only when the trimmed
 * number has exactly 11 characters, and that number is kept in phone, which submission requires.
 * onSendSuccess starts a 60-second countdown that keeps the label disabled until onFinish.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointVerifyContract;
import com.elvalia.dingdangmall.ui.workerappoint.presenter.VerifyPresenterImpl;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Map;

public class WorkerAppointInfoActivity extends BaseNormalActivity<VerifyPresenterImpl> implements WorkerAppointVerifyContract.VerifyView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Booking data from the caller; onVerifySuccess adds the verified phone to it before it is
     * handed to the pay screen.
     */
    private Map<String,Object> params;
    /**
     * Number captured when the code was requested. It stays null until the first send, and it is
     * the value submitted and forwarded even if the text field is edited afterwards.
     */
    private String phone;
    /**
     * Formats the remaining milliseconds as a two-digit seconds field for the countdown label.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("ss");
    private CountDownButtonTimer countDownTimer;

    public static void start(Activity activity, Map<String,Object> params,String content,int payType){
        Intent intent = new Intent(activity,WorkerAppointInfoActivity.class);
        // The cast throws ClassCastException if the map implementation is not Serializable.
        intent.putExtra("params",(Serializable) params);
        intent.putExtra("name",content);
        intent.putExtra("type",payType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_appoint_info;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // 60 000 ms in total with 1 000 ms ticks, so onTick fires about once a second. The timer
        // is created here but is started only by onSendSuccess.
        countDownTimer = new CountDownButtonTimer(60 * 1000, 1000);
    }

    @Override
    public void initData() {
        // This is an unchecked cast of the map written by start. "phone" is added to this same
        // map before it is passed on.
        params = (Map<String,Object>) getIntent().getSerializableExtra("params");
    }

    @Override
    public void handleEvent(Object... object) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new VerifyPresenterImpl(appContext);
    }

    @OnClick({R.id.tv_code, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Only the trimmed length is checked; for example, a 10-digit entry shows a prompt
                // and sends nothing.
                if (mEtPhone.getText().toString().trim().length() == 11) {
                    phone = mEtPhone.getText().toString().trim();
                    presenter.sendCode(phone);
                } else {
                    ToastUtil.show(appContext,"请填写手机号");
                }
                break;
            case R.id.btn:
                submitVerification();
                break;
        }
    }

    @Override
    public void onSendSuccess() {
        // The label stays disabled for the whole countdown, so no second request can be made
        // before onFinish.
        countDownTimer.start();
        mTvCode.setEnabled(false);
    }

    @Override
    public void onVerifySuccess() {
        // Stores the verified number under "phone", which the pay screen reads for display.
        params.put("phone",phone);
        // Name and type are re-read from this Intent; the type falls back to 1 when absent.
        WorkerAppointPayActivity.launch(this,params,getIntent().getStringExtra("name"),getIntent().getIntExtra("type",1));
    }

    private void submitVerification() {
        // Same 11-character rule as the send path; on failure, focus moves to the phone field.
        if (mEtPhone.getText().toString().trim().length() != 11) {
            ToastUtil.show(appContext,"手机号格式错误！");
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.requestFocus();
            return;
        }
        // Null means no code has been requested yet.
        if (phone == null) {
            ToastUtil.show(appContext,"请先获取验证码");
            return;
        }
        if (mEtCode.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext,"请填写验证码！");
            mEtCode.setFocusable(true);
            mEtCode.setFocusableInTouchMode(true);
            mEtCode.requestFocus();
            return;
        }
        presenter.submitCode(phone,mEtCode.getText().toString().trim());
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels the countdown so onTick and onFinish stop touching views after the screen
        // closes.
        countDownTimer.cancel();
    }

    /**
     * 倒计时计时器
     */
    class CountDownButtonTimer extends CountDownTimer {

        public CountDownButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 42 000 ms remaining formats as "42" and shows as "(42s)".
            mTvCode.setText("(" + timeFormat.format(millisUntilFinished) + "s)");
        }

        @Override
        public void onFinish() {
            // Resets the label text and re-enables it so a new code can be requested.
            mTvCode.setText("重新获取");
            mTvCode.setEnabled(true);
        }
    }

}
