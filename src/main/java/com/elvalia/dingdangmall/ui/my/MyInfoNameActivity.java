/*
 * Edits the nickname and sex of the logged-in user. initData fills the form from UserSession, and
 * a radio listener keeps the sex field in step with the selection. The button checks that the name
 * is not empty, then submits both values through UserCertPresenter. When the server reply comes
 * back, showUserInfo saves it, sets result code 1 and closes, which MyInfoActivity treats as the
 * signal to reread the name.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.my.account.UserCertPresenter;
import com.elvalia.dingdangmall.ui.my.contract.UserCertContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MyInfoNameActivity extends BaseNormalActivity<UserCertPresenter> implements UserCertContract.View2 {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.group)
    RadioGroup mGroup;
    @BindView(R.id.btn)
    Button mBtn;
    private UserInfo userInfo;
    /**
     * Holds the values that submitInfo sends. sex is changed only by the radio listener, so it
     * keeps the stored value until the user taps a button.
     */
    private String nickName,sex;

    public static void start(Activity activity) {
        // Request code 33 is the one MyInfoActivity's onActivityResult checks for.
        activity.startActivityForResult(new Intent(activity, MyInfoNameActivity.class), 33);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info_name;
    }

    @Override
    public void initView(View root, Bundle bundle) {
    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(mContext);
        //昵称
        nickName = userInfo.getNickName();
        mEtName.setText(nickName);
        //性别
        sex = userInfo.getSex();
        // Any stored value other than "1" checks the woman button. The listener is set afterwards,
        // so this initial check does not change sex. A stored "0", for example, stays "0" until
        // the user picks a button.
        if(sex.equals("1")){
            mGroup.check(R.id.rb_man);
        }else{
            mGroup.check(R.id.rb_woman);
        }
        // Maps the two buttons to "1" and "2". Other ids leave sex unchanged.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_man:
                        sex="1";
                        break;
                    case R.id.rb_woman:
                        sex="2";
                        break;
                }
            }
        });

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new UserCertPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public void showCertInfo(CertInfo certInfo) {
    }

    /**
     * The profile is saved before setResult and finish, so MyInfoActivity reads the new nickname
     * from UserSession when it handles result 1.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        UserSession.saveUserInfoAndNotify(MyInfoNameActivity.this.mContext, userInfo);
        Log.v("nickname",userInfo.getNickName());
        Log.v("nickname1", UserSession.getUserInfo(MyInfoNameActivity.this.mContext).getNickName());
        setResult(1);
        finish();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        nickName = mEtName.getText().toString().trim();
        //昵称不能为空
        if (nickName.equals("")) {
            ToastUtil.show(mContext, "请输入您的昵称！");
            // Makes the field focusable again before requesting focus, so that requestFocus can
            // take effect.
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
        } else {
            submitInfo();
        }
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // Sends the current nickname and sex together, so submitting the name also re-sends the
        // sex.
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("loginUserId", UserSession.getLoginUserId(mContext));
        presenter.submitUserCert(params);
    }

}
