/*
 * Gathers a worker's name, sex, city and phone number, plus agreement to the publishing terms, and
 * forwards them as a map to WorkerCertPhotoActivity. The city list and any existing certificate
 * info arrive as intent extras from start(). The presenter loads skills into the skills list
 * through onSkillsLoaded(). When the info's status is not -1, the form is pre-filled from it. The
 * city is picked from a dialog whose choice comes back through handleEvent(). This screen stays
 * open while the photo step runs, and it closes itself when the "worker_cert_info_finish" event
 * arrives.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.AdvertActivity;
import com.elvalia.dingdangmall.ui.workercert.contract.SkillContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.SkillPresenterImpl;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerCertInfoActivity extends BaseNormalActivity<SkillPresenterImpl> implements SkillContract.SkillView {

    /**
     * Read from the "info" extra in initData(). A status of -1 means there is nothing to pre-fill.
     */
    private WorkerCertInfo certInfo;

    public static void start(Activity activity, List<WorkerCity> list, WorkerCertInfo info) {
        Intent intent = new Intent(activity, WorkerCertInfoActivity.class);
        // The list is cast to Serializable, so a List implementation that is not Serializable
        // throws ClassCastException here.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.group_sex)
    RadioGroup mGroupSex;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.cb_cert)
    CheckBox mCbCert;
    @BindView(R.id.tv_xieyi)
    TextView mTvXieyi;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_cert_info;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {

    }

    private List<WorkerCity> cities = new ArrayList<>();
    private List<WorkerSkill> skills = new ArrayList<>();

    @Override
    public void initData() {
        // The cast is unchecked. If the "list" extra is missing, addAll receives null and throws
        // NullPointerException.
        cities.addAll((List<WorkerCity>) getIntent().getSerializableExtra("list"));
        certInfo = (WorkerCertInfo) getIntent().getSerializableExtra("info");
        // load() fills skills through onSkillsLoaded, so the skill loop below may still see an
        // empty list if loading has not finished.
        presenter.load();

        if (certInfo.getStatus() != -1) {
            mEtName.setText(certInfo.getName());
            // The string "1" selects male, and any other value selects female. The map built in
            // submitForm() stores sex as the number 1 or 2.
            if (certInfo.getSex().equals("1")) {
                mRbMan.setChecked(true);
            } else {
                mRbWoman.setChecked(true);
            }
            mTvCity.setText(certInfo.getCity());
            mEtPhone.setText(certInfo.getPhone());
            StringBuilder sb = new StringBuilder();
            for (WorkerSkill selSkill : skills) {
                if (selSkill.getIsSelected() == 1){
                    sb.append(selSkill.getName() + ",");
                }
            }
            // Drops the trailing comma: for example, "A,B," becomes "A,B". An empty builder is
            // left alone.
            if (sb.length() > 0){
                sb.deleteCharAt(sb.length() - 1);
            }
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new SkillPresenterImpl(appContext);
    }

    @OnClick({R.id.ll_city, R.id.btn, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                showCityPicker();
                break;
            case R.id.btn:
                submitForm();
                break;
            case R.id.tv_xieyi:
                // The agreement page URL is the base URL followed by the agreement path.
                AdvertActivity.start(WorkerCertInfoActivity.this, ApiUrls.homeBaseUrl + ApiUrls.publishAgreementPath, "发布协议");
                break;
        }
    }

    @Override
    public void handleEvent(Object... args) {
        switch ((String) args[0]) {
            case "city":
                // args[1] is the chosen city name from the dialog shown by showCityPicker.
                mTvCity.setText((String) args[1]);
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        // Hands the scroll view to the base class as this screen's container.
        return mScroll;
    }

    @Override
    public void onSkillsLoaded(List<WorkerSkill> skills) {
        // Each call appends to the list, so repeated loads add duplicates.
        this.skills.addAll(skills);
    }

    private void showCityPicker() {
        // Names are listed in the same order as cities. The dialog reports the choice under the
        // tag "city".
        List<String> cityNames = new ArrayList<>();
        for (WorkerCity city : cities) {
            cityNames.add(city.getName());
        }
        dialogFactory.showWorkerCityPicker("city", cityNames);
    }

    private void submitForm() {
        // The checks run in order (name, city, phone, agreement), and only the first failure is
        // reported.
        if (mEtName.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写姓名");
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
        } else if (mTvCity.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请选择城市");
            // An empty city opens the picker straight away instead of only warning.
            showCityPicker();
        } else if (!TimeUtils.isPhone(mEtPhone.getText().toString().trim())) {
            ToastUtil.show(appContext, "请填写手机号");
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.requestFocus();
        } else if (!mCbCert.isChecked()) {
            ToastUtil.show(appContext, "请阅读并同意《发布协议》");
        } else {
            Map<String, Object> data = new HashMap<>();
            data.put("loginUserId", UserSession.getLoginUserId(appContext));
            data.put("name", mEtName.getText().toString().trim());
            // If the male button is not checked, including when no button is checked, sex is
            // stored as 2.
            if (mGroupSex.getCheckedRadioButtonId() == R.id.rb_man) {
                data.put("sex", 1);
            } else {
                data.put("sex", 2);
            }
            data.put("phone", mEtPhone.getText().toString().trim());
            data.put("city", mTvCity.getText().toString().trim());
            // The collected map goes to the photo step. This activity is not finished here.
            WorkerCertPhotoActivity.start(this, data);
        }
    }

    @Override
    public void onEventMainThread(String event) {
        // The base class handles the event first, then this class checks for its own finish event.
        super.onEventMainThread(event);
        switch (event) {
            case "worker_cert_info_finish":
                finish();
                break;
        }
    }
}
