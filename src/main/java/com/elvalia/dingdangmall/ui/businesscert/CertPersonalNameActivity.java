/*
 * First step of personal certification: reads a name and an ID number from two text fields and, if
 * both pass simple checks, opens CertPersonalActivity with them. No presenter is used, since
 * createPresenter returns null.
 */
package com.elvalia.dingdangmall.ui.businesscert;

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
import com.elvalia.dingdangmall.util.ToastUtil;

public class CertPersonalNameActivity extends BaseNormalActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Overwritten with the trimmed field text on every button tap.
     */
    private String name = "";
    private String idNumber = "";

    /**
     * 开启页面
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CertPersonalNameActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_personal_name;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEvent(Object... objs) {

    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Inputs are trimmed before they are checked, so a name of only spaces counts as empty.
        name = mEtName.getText().toString().trim();
        idNumber = mEtId.getText().toString().trim();
        if (name.equals("")) {
            ToastUtil.show(appContext, "请填写姓名！");
            // The field is made focusable before requestFocus so that focus moves to the field
            // that failed.
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
            return;
        }
        // Only the length is checked: a trimmed value of 17 characters is rejected, 18 passes, and
        // the content itself is not validated.
        if (idNumber.length()<18) {
            ToastUtil.show(appContext, "请填写18位身份证号！");
            mEtId.setFocusable(true);
            mEtId.setFocusableInTouchMode(true);
            mEtId.requestFocus();
            return;
        }
        // This screen is not finished, so pressing back returns here with the fields still filled
        // in.
        CertPersonalActivity.start(this,name,idNumber);
    }
}
