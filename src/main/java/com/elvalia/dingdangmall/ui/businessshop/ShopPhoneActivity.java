/*
 * Collects the shop's contact phone, either as a step of shop set-up or as a standalone edit.
 * initData reads the mode and parameter map from the intent. In edit mode (type 1) it pre-fills
 * the stored number, hides the skip button and labels the main button as submit. In set-up, both
 * buttons store workTel in the map and pass it to ShopInvoiceActivity in set-up mode. In edit mode
 * the main button submits through ShopPresenterImpl, and the success callback saves the number to
 * the session user and closes.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.contract.ShopContract;
import com.elvalia.dingdangmall.ui.businessshop.presenter.ShopPresenterImpl;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShopPhoneActivity extends BaseNormalActivity<ShopPresenterImpl> implements ShopContract.ShopView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_jump)
    Button mBtnJump;
    @BindView(R.id.btn)
    Button mBtn;

    private UserInfo userInfo;
    /**
     * Overwritten in initData with the map from the intent, which must be non-null since both
     * buttons put into it.
     */
    private Map<String, Object> params = new HashMap();
    private int type;
    //通用 启动
    public static void start(Activity launcher, int type, Map<String, Object> params) {
        Intent intent = new Intent(launcher, ShopPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("params", (Serializable) params);
        launcher.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_phone;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The toolbar arrow only finishes; no values are saved.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);
        type = getIntent().getIntExtra("type", 0);
        params = (Map<String, Object>) getIntent().getSerializableExtra("params");

        if (type == 1) {
            mEtPhone.setText(userInfo.getWorkTel());
            mBtnJump.setVisibility(View.INVISIBLE);
            mBtn.setText("提交");
        } else {
            mBtnJump.setVisibility(View.VISIBLE);
            mBtn.setText("下一步");
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new ShopPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... message) {

    }

    @OnClick({R.id.btn_jump, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:
                // Skipping sends an empty number forward and always opens the invoice step in
                // set-up mode, whatever type this screen has.
                params.put("workTel", "");
                ShopInvoiceActivity.start(this, 0, params);
                break;
            case R.id.btn:
                // The number is only trimmed, so an empty field sends the same empty value as
                // skipping.
                params.put("workTel", mEtPhone.getText().toString().trim());
                switch (type) {
                    case 0://新建店铺
                        ShopInvoiceActivity.start(this, 0, params);
                        break;
                    case 1://修改店铺
                        presenter.submit(params);
                        break;
                }
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Only workTel is written back to the session user here.
        userInfo.setWorkTel((String) params.get("workTel"));
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        finish();
    }
}
