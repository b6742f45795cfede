/*
 * Registers a new account in two stages. Tapping the code link with an 11-character phone calls
 * InfoPresenterImpl.checkPhone. onPhoneChecked stores the number and requests an SMS, and
 * onSmsSent starts a 60-second countdown that keeps the link disabled. submitRegister validates
 * the form, builds the request map and calls register. showUser then saves the session, posts
 * "login" so an open LoginActivity closes, opens RegisterAgeActivity and finishes.
 */
package com.elvalia.dingdangmall.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.PromiseActivity;
import com.elvalia.dingdangmall.ui.login.contract.InfoContract;
import com.elvalia.dingdangmall.ui.login.presenter.InfoPresenterImpl;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.AutoRadioGroup;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseNormalActivity<InfoPresenterImpl> implements InfoContract.InfoView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.et_called)
    EditText mEtCalled;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.group_sex)
    AutoRadioGroup mGroupSex;
    @BindView(R.id.et_recommend)
    EditText mEtRecommend;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.tv_userpromiss)
    TextView mTvUserpromiss;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    /**
     * Set only in onPhoneChecked. Null means no phone check has succeeded yet, and submitRegister
     * blocks registration on that. It keeps the checked number even if the field is edited later.
     */
    private String phone;
    /**
     * Formats the remaining milliseconds as seconds of a minute; for example, 45 000 ms becomes
     * "45".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("ss");
    private CodeCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // 60 000 ms in total with a tick every 1 000 ms. The timer is created here but started
        // only in onSmsSent.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new InfoPresenterImpl(appContext);
    }

    @OnClick({R.id.tv_code, R.id.btn, R.id.tv_userpromiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Exactly 11 characters after trimming is the only phone rule here. The link is
                // disabled at once so more taps cannot send a second check while one is pending;
                // onCodeRequestFailed or the timer's onFinish enables it again.
                if (mEtPhone.getText().toString().trim().length() == 11) {
                    presenter.checkPhone(mEtPhone.getText().toString().trim());
                    mTvCode.setEnabled(false);
                } else {
                    ToastUtil.show(appContext, "请填写手机号");
                }
                break;
            case R.id.btn:
                submitRegister();
                break;
            case R.id.tv_userpromiss:
                PromiseActivity.start(this, 0);
                break;
        }
    }

    private void submitRegister() {
        // Validation order: phone length, code requested, code filled, password of at least 6
        // characters, matching repeat, nickname filled. The first failure shows a toast, focuses
        // the field where there is one, and returns.
        if (mEtPhone.getText().toString().trim().length() != 11) {
            ToastUtil.show(appContext, "手机号格式错误！");
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.requestFocus();
            return;
        } else if (phone == null) {
            ToastUtil.show(appContext, "请先获取验证码");
            return;
        } else if (mEtCode.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写验证码！");
            mEtCode.setFocusable(true);
            mEtCode.setFocusableInTouchMode(true);
            mEtCode.requestFocus();
            return;
        } else if (mEtPassword.getText().toString().trim().length() < 6) {
            ToastUtil.show(appContext, "密码至少为了6位！");
            mEtPassword.setFocusable(true);
            mEtPassword.setFocusableInTouchMode(true);
            mEtPassword.requestFocus();
            return;
        } else if (!mEtPassword.getText().toString().trim().equals(mEtPasswordAgain.getText().toString().trim())) {
            ToastUtil.show(appContext, "两次密码输入必须完全相同！");
            mEtPasswordAgain.setFocusable(true);
            mEtPasswordAgain.setFocusableInTouchMode(true);
            mEtPasswordAgain.requestFocus();
            return;
        } else if (mEtCalled.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写您的称呼！");
            mEtCalled.setFocusable(true);
            mEtCalled.setFocusableInTouchMode(true);
            mEtCalled.requestFocus();
            return;
        }

        // Sex is "1" when the man button is checked and "2" otherwise, including when neither is
        // checked. The referrer may be empty. deviceId falls back to "" when no channelId
        // preference is stored. lat and lng always come from AppConstants defaults.
        Map<String, Object> map = new HashMap<>();
        // Uses the number the code was sent to, not the current field text.
        map.put("userPhone", phone);
        map.put("checkCode", mEtCode.getText().toString().trim());
        map.put("password", Md5Utils.md5(mEtPassword.getText().toString().trim()));
        map.put("nickName", mEtCalled.getText().toString().trim());
        map.put("sex", mRbMan.isChecked() ? "1" : "2");
        map.put("referrerPhone", mEtRecommend.getText().toString().trim());
        map.put("deviceId", (String) PreferenceHelper.getValue(appContext, "channelId", ""));
        map.put("lat", AppConstants.defaultLatitude+"");
        map.put("lng", AppConstants.defaultLongitude+"");
        map.put("trench", appContext.trench);

        presenter.register(map);
    }

    @Override
    public void onSmsSent() {
        // The link stays disabled during the countdown; onFinish enables it after 60 seconds.
        countDownTimer.start();
        mTvCode.setEnabled(false);
    }

    @Override
    public void onCodeRequestFailed() {
        // Enables the link again without a countdown, so the user can retry at once.
        mTvCode.setEnabled(true);
    }

    @Override
    public void onPhoneChecked() {
        // Stored here so the SMS request, the registration request and the saved session all use
        // this same number.
        phone = mEtPhone.getText().toString().trim();
        presenter.sendSms(phone);
    }

    @Override
    public void showUser(UserInfo user) {
        // Saves the checked phone and the MD5 of the current password field, matching the hash
        // sent in the register request.
        UserSession.saveLogin(appContext,user,phone, Md5Utils.md5(mEtPassword.getText().toString().trim()));
        EventBus.getDefault().post("login");
        RegisterAgeActivity.start(this);
        finish();
    }

    /**
     * Not static, so its callbacks can update mTvCode and use timeFormat directly. It keeps a
     * reference to the activity until it is cancelled or finishes.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With 45 000 ms left, the link reads "(45s)".
            mTvCode.setText("(" + timeFormat.format(millisUntilFinished) + "s)");
        }

        @Override
        public void onFinish() {
            // Resets the label and enables the link, so a new code can be requested.
            mTvCode.setText("重新获取");
            mTvCode.setEnabled(true);
        }
    }

    @Override
    public void finish() {
        // cancel stops pending ticks, so the timer no longer updates the views of a finished
        // activity.
        super.finish();
        countDownTimer.cancel();
    }

}
