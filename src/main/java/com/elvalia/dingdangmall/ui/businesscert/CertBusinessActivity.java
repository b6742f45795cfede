/*
 * First step of business certification: reads five text inputs (license name, license number,
 * address, bank, account), checks them in order and, once all are filled, passes them with the
 * logged-in user id to CertBusinessPhotoActivity. Checking stops at the first empty input, which
 * gets a toast and the focus. No presenter is used; the values sit in fields that are overwritten
 * on each check.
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
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CertBusinessActivity extends BaseNormalActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Empty until the first check; each check overwrites them from the inputs, so they hold the
     * most recently submitted values.
     */
    private String mCompanyName = "";
    private String mLicenseNo = "";
    private String mAddress = "";
    private String mBankName = "";
    private String mCardNo = "";

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CertBusinessActivity.class));
    }

    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_business;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        checkAndContinue();
    }

    private void checkAndContinue() {
        // Values are trimmed, so input made only of spaces counts as empty; for example "  "
        // becomes "" and fails its check.
        mCompanyName = mEtName.getText().toString().trim();
        mLicenseNo = mEtId.getText().toString().trim();
        mAddress = mEtAddress.getText().toString().trim();
        mBankName = mEtBankName.getText().toString().trim();
        mCardNo = mEtBankNum.getText().toString().trim();

        // The check order decides which input is reported: with the name filled but both license
        // number and address empty, only the license number gets the toast and focus.
        if (mCompanyName.equals("")) {
            ToastUtil.show(appContext, "请填写营业执照名称！");
            // The input is made focusable, also in touch mode, before requestFocus, because
            // requestFocus has no effect on a view that cannot take focus.
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
        } else if (mLicenseNo.equals("")) {
            ToastUtil.show(appContext, "请填写营业执照号码！");
            mEtId.setFocusable(true);
            mEtId.setFocusableInTouchMode(true);
            mEtId.requestFocus();
        } else if (mAddress.equals("")) {
            ToastUtil.show(appContext, "请填写营业地址！");
            mEtAddress.setFocusable(true);
            mEtAddress.setFocusableInTouchMode(true);
            mEtAddress.requestFocus();
        } else if (mBankName.equals("")) {
            ToastUtil.show(appContext, "请填写企业开户行！");
            mEtBankName.setFocusable(true);
            mEtBankName.setFocusableInTouchMode(true);
            mEtBankName.requestFocus();
        } else if (mCardNo.equals("")) {
            ToastUtil.show(appContext, "请填写企业开户帐号！");
            mEtBankNum.setFocusable(true);
            mEtBankNum.setFocusableInTouchMode(true);
            mEtBankNum.requestFocus();
        } else {
            // The next step receives these keys; loginUserId is read from the session at submit
            // time, not when the screen opened.
            Map<String, Object> map = new HashMap<>();
            map.put("companyName", mCompanyName);
            map.put("licenseNo", mLicenseNo);
            map.put("address", mAddress);
            map.put("bank", mBankName);
            map.put("cardNo", mCardNo);
            map.put("loginUserId", UserSession.getLoginUserId(appContext));
            CertBusinessPhotoActivity.start(this, map);
        }
    }
}
