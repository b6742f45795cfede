/*
 * Password reset screen: the user requests an SMS code for an 11-character phone number, then
 * submits the code with a new password entered twice. A successful send (onSmsSent) records the
 * phone number, disables the send text and starts a 60-second countdown that re-enables it at the
 * end. Submitting checks the code, the password length and the match. It then passes the phone,
 * the MD5 of the new password and the code to CodePresenterImpl. onPasswordReset closes the
 * screen, and finish always cancels the countdown.
 */
package com.elvalia.dingdangmall.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.CodeContract;
import com.elvalia.dingdangmall.ui.login.presenter.CodePresenterImpl;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseNormalActivity<CodePresenterImpl> implements CodeContract.CodeView {
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.et_code)
  EditText mEtCode;
  @BindView(R.id.tv_get)
  TextView mTvGet;
  @BindView(R.id.et_password_new)
  EditText mEtPasswordNew;
  @BindView(R.id.et_password_again)
  EditText mEtPasswordAgain;
  @BindView(R.id.btn)
  Button mBtn;

  /**
   * Set only in onSmsSent, so a reset uses the number the code was sent to, not whatever the field
   * holds now; null means no code has been sent.
   */
  private String phone;
  /**
   * Formats the remaining milliseconds as a date's seconds field; for example, 45300 ms left shows
   * as 45.
   */
  private SimpleDateFormat timeFormat = new SimpleDateFormat("ss");
  private SendCodeTimer countDownTimer;  //验证码倒计时器

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, RetrievePasswordActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_retrieve_password2;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    // Runs 60000 ms in total, ticking every 1000 ms. It is created here so finish can cancel it.
    countDownTimer = new SendCodeTimer(60000, 1000);
  }

  @Override
  public void initData() {

  }

  @Nullable
  @Override
  public BasePresenter createPresenter() {
    return new CodePresenterImpl(appContext);
  }

  @Override
  public void handleEvent(Object... objects) {

  }

  @OnClick({R.id.tv_get, R.id.btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_get:
        // Only an 11-character trimmed number is sent; any other length shows a toast instead.
        if (mEtPhone.getText().toString().trim().length() == 11) {
          presenter.sendCode(mEtPhone.getText().toString().trim());
        } else {
          ToastUtil.show(appContext, "请填写手机号");
        }
        break;
      case R.id.btn:
        submitResetPassword();
        break;
    }
  }

  private void submitResetPassword() {
    // A code must have been sent first, since phone supplies the userPhone value.
    if (phone == null) {
      ToastUtil.show(appContext, "请先获取验证码");
      return;
    }
    // Checks stop at the first failure, which shows a toast and moves focus to the field that
    // needs fixing.
    if (mEtCode.getText().toString().trim().equals("")) {
      ToastUtil.show(appContext, "请填写验证码！");
      mEtCode.setFocusable(true);
      mEtCode.setFocusableInTouchMode(true);
      mEtCode.requestFocus();
    } else if (mEtPasswordNew.getText().toString().trim().length() < 6) {
      ToastUtil.show(appContext, "密码至少为了6位！");
      mEtPasswordNew.setFocusable(true);
      mEtPasswordNew.setFocusableInTouchMode(true);
      mEtPasswordNew.requestFocus();
    } else if (!mEtPasswordNew.getText().toString().trim().equals(mEtPasswordAgain.getText().toString().trim())) {
      ToastUtil.show(appContext, "两次密码输入必须完全相同！");
      mEtPasswordAgain.setFocusable(true);
      mEtPasswordAgain.setFocusableInTouchMode(true);
      mEtPasswordAgain.requestFocus();
    } else {
      Map<String, Object> map = new HashMap<>();
      map.put("userPhone", phone);
      // Only the MD5 of the trimmed password is sent; the confirmation field is used just for the
      // match check.
      map.put("password", Md5Utils.md5(mEtPasswordNew.getText().toString().trim()));
      map.put("checkCode", mEtCode.getText().toString().trim());
      presenter.resetPassword(map);
    }
  }

  @Override
  public void onSmsSent() {
    // Captured when the send succeeds, not when it was requested.
    phone = mEtPhone.getText().toString().trim();
    countDownTimer.start();
    // Stays disabled until SendCodeTimer.onFinish turns it back on.
    mTvGet.setEnabled(false);
  }

  @Override
  public void onPasswordReset() {
    ToastUtil.show(appContext, "密码修改成功！");
    finish();
  }

  @Override
  public void finish() {
    super.finish();
    // Stops the timer so its callbacks no longer update this screen after it closes.
    countDownTimer.cancel();
  }

  /**
   * 发送短信按钮
   * 倒计时
   */
  class SendCodeTimer extends CountDownTimer {
    public SendCodeTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      mTvGet.setText("重新获取");
      mTvGet.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Shows, for example, "(45s)" when 45300 ms remain.
      mTvGet.setText("(" + timeFormat.format(millisUntilFinished) + "s)");
    }
  }

}
