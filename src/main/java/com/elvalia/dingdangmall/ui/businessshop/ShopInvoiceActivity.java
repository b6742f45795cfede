/*
 * Collects which invoice kinds a shop offers, then submits the gathered shop settings. Listeners
 * keep four check boxes consistent: mCbNull excludes the other three, which may be combined. In
 * edit mode (type 1) the stored codes are ticked and the skip button is hidden; otherwise the skip
 * button shows and the main button is labelled as a next step. Either button stores an isInvoice
 * code string in the map received from the launcher and calls presenter.submit. onSubmitSuccess
 * copies the map's values into the session user, then opens ShopCompleteActivity for set-up or
 * closes for edit.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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

public class ShopInvoiceActivity extends BaseNormalActivity<ShopPresenterImpl> implements ShopContract.ShopView {

    @BindView(R.id.cb_null)
    CheckBox mCbNull;
    @BindView(R.id.cb_putong)
    CheckBox mCbPutong;
    @BindView(R.id.cb_dianzi)
    CheckBox mCbDianzi;
    @BindView(R.id.cb_zhuanyong)
    CheckBox mCbZhuanyong;
    @BindView(R.id.btn_jump)
    Button mBtnJump;
    @BindView(R.id.btn)
    Button mBtn;

    private UserInfo userInfo;
    /**
     * Swapped in initData for the map carried in the intent, which holds values from earlier
     * steps, such as workTel from ShopPhoneActivity.
     */
    private Map<String, Object> params = new HashMap();
    private int type;

    //通用 启动
    public static void start(Activity launcher, int type, Map<String, Object> params) {
        Intent intent = new Intent(launcher, ShopInvoiceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("params", (Serializable) params);
        launcher.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_invoice;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);
        type = getIntent().getIntExtra("type", 0);

        params = (Map<String, Object>) getIntent().getSerializableExtra("params");

        // Checking mCbNull clears the other three boxes; unchecking it changes nothing.
        mCbNull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbPutong.setChecked(false);
                    mCbDianzi.setChecked(false);
                    mCbZhuanyong.setChecked(false);
                }
            }
        });

        // Each of the three invoice boxes clears mCbNull when checked, so ticking any kind undoes
        // an earlier mCbNull choice.
        mCbPutong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbNull.setChecked(false);
                }
            }
        });

        mCbDianzi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbNull.setChecked(false);
                }
            }
        });

        mCbZhuanyong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbNull.setChecked(false);
                }
            }
        });

        // These listeners are attached before this restore, so each restored tick also clears
        // mCbNull. Example: a stored "1,3" ticks mCbPutong and mCbZhuanyong, while "0" matches no
        // code and leaves all three unticked.
        if (type == 1) {
            String[] s = userInfo.getIsInvoice().split(",");

            for (String string : s) {

                if (string.equals("1")) {
                    mCbPutong.setChecked(true);
                }
                if (string.equals("2")) {
                    mCbDianzi.setChecked(true);
                }
                if (string.equals("3")) {
                    mCbZhuanyong.setChecked(true);
                }
            }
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
                // Skipping records the code "0", the same value sent when no kind is ticked.
                params.put("isInvoice", "0");
                presenter.submit(params);
                break;
            case R.id.btn:

                // Codes are appended in the fixed order 1, 2, 3, each followed by a comma. For
                // example, mCbPutong and mCbZhuanyong give "1,3,", and removing the last comma
                // sends "1,3". With nothing ticked, including the mCbNull choice, "0" is sent.
                StringBuilder sb = new StringBuilder();

                if (mCbPutong.isChecked()) {
                    sb.append("1,");
                }

                if (mCbDianzi.isChecked()) {
                    sb.append("2,");
                }

                if (mCbZhuanyong.isChecked()) {
                    sb.append("3,");
                }

                if (sb.toString().equals("")) {
                    params.put("isInvoice", "0");
                } else {
                    sb = sb.deleteCharAt(sb.length() - 1);
                    params.put("isInvoice", sb.toString());
                }

                presenter.submit(params);

                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Values come straight from params, so a key that no earlier screen put sets that field to
        // null.
        userInfo.setWorkTime((String) params.get("workTime"));
        userInfo.setWorkTel((String) params.get("workTel"));
        // the first set-up (type 0) has no introduction step: the stored one is kept
        if (params.containsKey("introduce")) userInfo.setPersonalDesc((String) params.get("introduce"));
        userInfo.setIsInvoice((String) params.get("isInvoice"));
        UserSession.saveUserInfoAndNotify(appContext, userInfo);

        // Set-up continues to the completion screen without finishing this one; edit mode returns
        // to the previous screen.
        switch (type){
            case 0:
                ShopCompleteActivity.launch(this);
                break;
            case 1:
                finish();
                break;
        }
    }
}
