/*
 * Collects a phone number and password, rejects either one when it is empty, and passes the phone
 * plus the MD5 of the password to LoginPresenterImpl.login. The presenter answers through
 * showUser, which stores the session and posts "login" so the hosting LoginActivity closes. The
 * phone and password fields hold the trimmed input from the click, because showUser needs both
 * after the request returns. The other two clickable views open the password recovery and
 * registration screens.
 */
package com.elvalia.dingdangmall.ui.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.LoginContract;
import com.elvalia.dingdangmall.ui.login.presenter.LoginPresenterImpl;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.KeyboardUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseMvpFragment<LoginPresenterImpl> implements LoginContract.LoginView {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_retrieve_password)
    TextView mTvRetrievePassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    /**
     * Factory used by LoginActivity. The Bundle is empty, so the fragment has arguments but they
     * carry nothing.
     */
    public static LoginFragment getRefreshLayout2() {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Trimmed input from the most recent login click. showUser reads these fields again, so they
     * must be set before the presenter replies.
     */
    private String phone;
    private String password;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {
        initText();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void showUser(UserInfo user) {
        // Stores the phone as typed and the MD5 of the plain password, which is the same hash that
        // was sent with the login request.
        UserSession.saveLogin(appContext,user,phone,Md5Utils.md5(password));
        EventBus.getDefault().post("login");
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new LoginPresenterImpl(appContext);
    }

    private void initText() {
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing; the next line turns anti-aliasing back on.
        mTvRetrievePassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvRetrievePassword.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.tv_retrieve_password, R.id.btn_login, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retrieve_password:
                RetrievePasswordActivity.start(activity);
                break;
            case R.id.btn_login:
                phone = mEtPhone.getText().toString().trim();
                password = mEtPassword.getText().toString().trim();
                // The presenter receives this hash, never the plain text. The checks below test
                // only the plain values.
                String password1 = Md5Utils.md5(password);
                // Empty means zero length after trimming, so input made only of spaces fails too.
                // For both fields emptiness is the only rule tested here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(appContext, "用户名不可为空！");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(appContext, "密码不可为空或不少于6位！");
                    return;
                }
                // Hides the keyboard before the request starts.
                KeyboardUtils.hideKeyboard(mEtPassword, appContext);
                presenter.login(phone, password1);
                break;
            case R.id.btn_register:
                RegisterActivity.start(activity);
                break;
        }
    }

}
