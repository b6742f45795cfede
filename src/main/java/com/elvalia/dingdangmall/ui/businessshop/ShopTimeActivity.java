/*
 * Collects the shop's service time, picked from a dialog into a text field, and either forwards it
 * or submits it, depending on the intent's "type". In type 0 the "workTime" entry is added to the
 * parameter map passed in from ShopRangeActivity and the map goes on to ShopPhoneActivity as the
 * next step. In type 1 the field is prefilled from the session user and the map is sent to
 * presenter.submit, and onSubmitSuccess copies the time to the session and closes the screen. The
 * dialog result comes back through handleEvent with the tag "time".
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

public class ShopTimeActivity extends BaseNormalActivity<ShopPresenterImpl> implements ShopContract.ShopView {

    @BindView(R.id.et_time)
    EditText mEtTime;
    @BindView(R.id.btn)
    Button mBtn;

    private UserInfo userInfo;
    private Map<String, Object> params = new HashMap<>();
    private int timeType;

    public static void start(Activity activity, int type, Map<String, Object> params) {
        Intent it = new Intent(activity, ShopTimeActivity.class);
        it.putExtra("type", type);
        // The cast requires a Serializable map such as HashMap; any other Map implementation fails
        // here with ClassCastException.
        it.putExtra("params", (Serializable) params);
        activity.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_time2;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);
        timeType = getIntent().getIntExtra("type", 0);
        // Replaces the empty default map with the one the caller passed, so earlier steps' entries
        // are kept and extended.
        params = (Map<String, Object>) getIntent().getSerializableExtra("params");

        // Type 1 edits an existing value and submits directly; any other type is a step in the
        // setup flow, so the button reads "next".
        if (timeType == 1) {
            mEtTime.setText(userInfo.getWorkTime());
            mBtn.setText("提交");
        } else {
            mBtn.setText("下一步");
        }
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new ShopPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... objects) {
        switch ((String) objects[0]) {
            case "time":
                mEtTime.setText((String) objects[1]);
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Reads the value stored into params just before submit, so the session gets exactly what
        // was sent.
        userInfo.setWorkTime((String) params.get("workTime"));
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        finish();
    }

    @OnClick({R.id.et_time, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_time:
                dialogFactory.showShopTimeRangeDialog("time");
                break;
            case R.id.btn:
                // Blank or whitespace-only text counts as empty: a toast is shown, the picker
                // reopens, and nothing is forwarded or submitted.
                if (mEtTime.getText().toString().trim().equals("")) {
                    ToastUtil.show(appContext, "请选择服务时间");
                    dialogFactory.showShopTimeRangeDialog("time");
                    return;
                }
                params.put("workTime", mEtTime.getText().toString().trim());
                // Type values other than 0 and 1 store the time in params but take no further
                // action.
                switch (timeType) {
                    case 0:
                        ShopPhoneActivity.start(ShopTimeActivity.this, 0, params);
                        break;
                    case 1:
                        presenter.submit(params);
                        break;
                }
                break;
        }
    }
}
