/*
 * Collects a city, a name and a phone number and submits a nanny recommendation request along with
 * the service items checked on the previous screen. initView records the logged-in user's phone
 * and hides the code row only while the typed number equals it. initData reads the extras and asks
 * the presenter for cities, which arrive through showWorkerCities. Submitting validates city, name
 * and phone in that order. The user's own number goes straight to submitOrder; any other number
 * needs a code and calls presenter.selectDistrict instead. Presenter callbacks drive the rest:
 * hideProgress starts the code countdown, clearWorkerCities submits, and showCityError opens the
 * detail screen and closes this flow.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.Cleaning;
import com.elvalia.dingdangmall.model.NannyType;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.NannyDetailActivity;
import com.elvalia.dingdangmall.ui.placeorder.contract.WorkerCityContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.PlaceOrderPresenter2;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 阿姨
 */
public class NannyRecommendActivity extends BaseNormalActivity<PlaceOrderPresenter2> implements WorkerCityContract.WorkerCityView {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_name_del)
    ImageView mIvNameDel;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_phone_del)
    ImageView mIvPhoneDel;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get)
    TextView mTvGet;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    /**
     * Filled by showWorkerCities; showCityPicker lists the names in this order and refuses to open
     * while it is empty.
     */
    private List<WorkerCity> cities = new ArrayList<>();
    private Cleaning cleaning;
    /**
     * Holds every item from the previous screen, checked or not; submitOrder keeps only the
     * checked ones.
     */
    private List<NannyType> nannyTypes = new ArrayList<>();
    /**
     * Set from the session in initView; the text watcher and validateAndSubmit compare the trimmed
     * phone field against it.
     */
    private String userPhone = "";
    /**
     * Records the phone field at the moment the countdown starts.
     */
    private String phone;
    /**
     * Formats the remaining millis by their seconds field, which equals the remaining seconds
     * while under a minute; 45000 becomes "45".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("ss");
    // 获取手机验证码倒计时
    private CodeCountDownTimer codeTimer;

    /**
     * The cast to Serializable holds for the ArrayList NannyActivity passes; a list type that is
     * not Serializable would fail here at run time.
     */
    public static void start(Activity activity, Cleaning cleaning, List<NannyType> nannyTypes) {
        Intent intent = new Intent(activity, NannyRecommendActivity.class);
        intent.putExtra("cleaning", cleaning);
        intent.putExtra("list", (Serializable) nannyTypes);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nanny_recommend;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Read before the watcher is registered, so the first comparison already has the user's
        // number.
        userPhone = UserSession.getUserInfo(appContext).getUserPhone();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = mEtPhone.getText().toString().trim();
                // For example, with the user's own number in the field the code row hides; change
                // one digit and it shows again.
                if (phone.equals(userPhone)) {
                    mLlCode.setVisibility(View.GONE);
                } else {
                    mLlCode.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        cleaning= (Cleaning) getIntent().getSerializableExtra("cleaning");
        // If the "list" extra is missing, addAll receives null and throws.
        nannyTypes.addAll((List<NannyType>) getIntent().getSerializableExtra("list"));

        mTitle.setText(cleaning.getName()+"服务");
        mBtn.setText("为我推荐"+cleaning.getName());
        // Sixty seconds in total, with onTick about once a second.
        codeTimer = new CodeCountDownTimer(1000 * 60, 1000);
        // Setting the text fires the watcher from initView, which hides the code row because the
        // text equals userPhone.
        mEtPhone.setText(userPhone);

        // 获取城市
        presenter.loadWorkerCities();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new PlaceOrderPresenter2(appContext);
    }

    @Override
    public void handleEvent(Object... objs) {
        // objs[0] is the dialog tag, objs[1] the chosen index and objs[2] the chosen name. "city" matches the tag used
        // in showCityPicker.
        switch ((String) objs[0]) {
            case "city":
                mTvCity.setText((String) objs[2]);
                break;
        }
    }

    /**
     * One handler for five views, dispatched by view id.
     */
    @OnClick({R.id.ll_city, R.id.iv_name_del, R.id.iv_phone_del, R.id.tv_get, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                showCityPicker();
                break;
            case R.id.iv_name_del:
                mEtName.setText("");
                break;
            case R.id.iv_phone_del:
                mEtPhone.setText("");
                break;
            case R.id.tv_get:
                // Only a number that passes TimeUtils.isPhone reaches the presenter; any other
                // input just shows a toast.
                String phone = mEtPhone.getText().toString().trim();
                if (TimeUtils.isPhone(phone)) {
                    presenter.selectCity(phone);
                } else {
                    ToastUtil.show(appContext, "请填写正确的手机号");
                }
                break;
            case R.id.btn:
                validateAndSubmit();
                break;
        }
    }

    //全局弹出框的控件显示的容器
    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showWorkerCities(List<WorkerCity> cities) {
        // Copies into the existing list, so showCityPicker always reads the latest set.
        this.cities.clear();
        this.cities.addAll(cities);
    }

    @Override
    public void hideProgress() {
        // Disables the get-code control for the countdown so no second request starts; the timer's
        // onFinish enables it again.
        phone = mEtPhone.getText().toString().trim();
        codeTimer.start();
        mTvGet.setEnabled(false);
    }

    @Override
    public void clearWorkerCities() {
        // For a number other than userPhone, validateAndSubmit never calls submitOrder itself, so
        // submission depends on this callback.
        submitOrder();
    }

    @Override
    public void showCityError(String error) {
        // The event is posted before this screen finishes so NannyActivity, still in the back
        // stack, closes too.
        NannyDetailActivity.start(this,error);
        EventBus.getDefault().post("nanny_finish");
        finish();
    }

    /**
     * 选择城市
     */
    private void showCityPicker() {
        // This happens when the city list has not arrived yet or arrived empty.
        if (cities.size() == 0) {
            ToastUtil.show(appContext, "未找到城市");
            return;
        }

        List<String> datas = new ArrayList<>();
        for (WorkerCity city : cities) {
            datas.add(city.getName());
        }
        // The tag "city" is what handleEvent switches on to write the chosen name into mTvCity.
        dialogFactory.showListDialog("city", datas.toArray(new String[0]));
    }

    /**
     * 验证提交数据
     */
    private void validateAndSubmit() {
        // The checks run in order and stop at the first failure; an empty city also opens the
        // picker directly.
        if (mTvCity.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请选择城市");
            showCityPicker();
            return;
        }
        if (mEtName.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写真实姓名");
            // The view is made focusable first, since requestFocus fails on a view that cannot
            // take focus.
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (!TimeUtils.isPhone(phone)) {
            ToastUtil.show(appContext, "请填写正确的手机号");
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.requestFocus();
            return;
        }

        // The user's own number skips the code; any other number must carry a non-empty code.
        if (phone.equals(userPhone)) {
            submitOrder();
        } else {
            if (mEtCode.getText().toString().trim().equals("")){
                ToastUtil.show(appContext, "请填写验证码！");
                mEtCode.setFocusable(true);
                mEtCode.setFocusableInTouchMode(true);
                mEtCode.requestFocus();
                return;
            }
            presenter.selectDistrict(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim());
        }
    }

    /**
     * The city is sent as shown and the name and phone trimmed; "type" is always 4 for this
     * request.
     */
    private void submitOrder() {
        // 数据
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserSession.getLoginUserId(appContext));
        map.put("type", 4);
        map.put("city", mTvCity.getText().toString());
        map.put("category", cleaning.getName());
        map.put("username", mEtName.getText().toString().trim());
        map.put("phone", mEtPhone.getText().toString().trim());

        // Joins checked names with commas and drops the trailing one; checked "A" and "C" give
        // "A,C,", then "A,C". With nothing checked, "baomuinfo" is an empty string.
        StringBuilder sb=new StringBuilder();
        for (NannyType nanny:nannyTypes){
            if (nanny.isCheck()){
                sb.append(nanny.getName()+",");
            }
        }
        if (sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        map.put("baomuinfo", sb.toString());
        presenter.submitWorkerCity(map);
    }

    /**
     * Cancelling stops later ticks from writing to mTvGet after the screen has closed.
     */
    @Override
    public void finish() {
        super.finish();
        codeTimer.cancel();
    }

    /**
     * An inner class so that its callbacks can update the activity's mTvGet and use timeFormat.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * CountDownTimer
         *
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Lets the user request a new code once the countdown ends.
            mTvGet.setText("重新获取");
            mTvGet.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With 45000 ms left the label reads "(45s)".
            mTvGet.setText("(" + timeFormat.format(millisUntilFinished) + "s)");
        }
    }
}
