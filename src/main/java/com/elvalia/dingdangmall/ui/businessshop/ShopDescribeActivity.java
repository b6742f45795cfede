/*
 * Edits the shop introduction. The launcher passes a mode (1 edits an existing shop; any other
 * value is treated as set-up) and a parameter map, and initData reads both, pre-filling the text
 * in edit mode. On the button, the trimmed text is checked and stored under introduce in the map.
 * In edit mode the map is then sent to ShopPresenterImpl, whose success callback writes the text
 * into the session user and closes the screen.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShopDescribeActivity extends BaseNormalActivity<ShopPresenterImpl> implements ShopContract.ShopView {

    @BindView(R.id.et_describe)
    EditText mEtDescribe;
    @BindView(R.id.btn)
    Button mBtn;

    private UserInfo userInfo;
    /**
     * Replaced in initData by the map from the intent, so callers must pass a non-null
     * Serializable map for onViewClicked to write into.
     */
    private Map<String, Object> params = new HashMap();
    private int type;

    //通用 启动
    public static void start(Activity launcher, int type, Map<String, Object> params) {
        Intent intent = new Intent(launcher, ShopDescribeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("params", (Serializable) params);
        launcher.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_describe;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);

        type = getIntent().getIntExtra("type", 0);

        params = (Map<String, Object>) getIntent().getSerializableExtra("params");

        if (type == 1) {
            mEtDescribe.setText(userInfo.getPersonalDesc());
            mBtn.setText("提交");
        } else {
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

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Example: "  abcd  " trims to 4 characters and is rejected, and focus returns to the
        // field so typing can continue.
        if (mEtDescribe.getText().toString().trim().length() < 6) {
            ToastUtil.show(appContext, "店铺介绍至少输入6个字");
            mEtDescribe.setFocusable(true);
            mEtDescribe.setFocusableInTouchMode(true);
            mEtDescribe.requestFocus();
            return;
        }

        params.put("introduce", mEtDescribe.getText().toString().trim());

        switch (type) {
            case 0://新建店铺
                break;
            case 1://修改店铺
                presenter.submit(params);
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Reads the value back from params, which still holds the text validated and submitted in
        // onViewClicked.
        userInfo.setPersonalDesc((String) params.get("introduce"));
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        finish();
    }
}
