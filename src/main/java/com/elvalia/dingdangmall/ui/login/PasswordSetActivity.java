/*
 * Changes the signed-in user's password. submitPassword requires a filled old password and a
 * filled new password that equals the repeat. It then sends MD5 hashes of the old and new
 * passwords, with the phone from the stored session, to RegisterPresenterImpl.register. When the
 * presenter reports success through onPasswordUpdated, the screen opens LoginActivity and closes
 * itself, so the user signs in again.
 */
package com.elvalia.dingdangmall.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.RegisterContract;
import com.elvalia.dingdangmall.ui.login.presenter.RegisterPresenterImpl;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class PasswordSetActivity extends BaseNormalActivity<RegisterPresenterImpl> implements RegisterContract.RegisterView {
    @BindView(R.id.password_set_old)
    EditText mPasswordSetOld;
    @BindView(R.id.password_set_new)
    EditText mPasswordSetNew;
    @BindView(R.id.password_set_again)
    EditText mPasswordSetAgain;
    @BindView(R.id.password_set_btn)
    Button mPasswordSetBtn;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PasswordSetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_set;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new RegisterPresenterImpl(appContext);
    }

    /**
     * Bound only to the submit button; all validation happens in submitPassword.
     */
    @OnClick(R.id.password_set_btn)
    public void onViewClicked() {
        submitPassword();
    }

    @Override
    public void onPasswordUpdated() {
        // Login is started before finish, so the user lands on the login screen rather than on
        // whatever was below this one.
        LoginActivity.start(this);
        finish();
    }

    //提交
    private void submitPassword() {
        // Checks stop at the first failure. Each failing branch shows a toast, makes its field
        // focusable in touch mode and requests focus, so the cursor lands on the field to correct.
        // Blank means empty after trimming.
        if (mPasswordSetOld.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写原密码！");
            mPasswordSetOld.setFocusable(true);
            mPasswordSetOld.setFocusableInTouchMode(true);
            mPasswordSetOld.requestFocus();
            return;
        } else if (mPasswordSetNew.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写新密码！");
            mPasswordSetNew.setFocusable(true);
            mPasswordSetNew.setFocusableInTouchMode(true);
            mPasswordSetNew.requestFocus();
            return;
        } else if (!mPasswordSetNew.getText().toString().trim().equals(mPasswordSetAgain.getText().toString().trim())) {
            ToastUtil.show(appContext, "两次填写的密码不一致！");
            mPasswordSetAgain.setFocusable(true);
            mPasswordSetAgain.setFocusableInTouchMode(true);
            mPasswordSetAgain.requestFocus();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // Both passwords leave the device only as MD5 hashes, the same form the login request
        // uses.
        map.put("oldPwd", Md5Utils.md5(mPasswordSetOld.getText().toString().trim()));
        map.put("newPwd", Md5Utils.md5(mPasswordSetNew.getText().toString().trim()));
        // The phone comes from the saved session, so this screen expects a user who is already
        // signed in.
        map.put("userPhone", UserSession.getUserInfo(appContext).getUserPhone());

        presenter.register(map);
    }
}
