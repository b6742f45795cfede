/*
 * Shows the confirmation for a booked package order, using values passed in the intent, and sends
 * the user back to UserMainActivity. start and initData must use the same extra keys. serviceNum
 * and timeLabel travel under "reqSkillNum" and "listName", the same names the order map uses. The
 * second button also posts "pay_success" on the default EventBus before finishing.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class TaocanAppointmentSuccessActivity extends BaseNormalActivity {

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.btn1)
    Button mBtn1;
    @BindView(R.id.btn2)
    Button mBtn2;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.tv_service_num)
    TextView mTvServiceNum;
    @BindView(R.id.tv_time_name)
    TextView mTvTimeName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    private String orderNo;
    private String startTime;
    private String address;
    private String serviceType;
    private String serviceNum;
    private String timeLabel;


    public static void start(Activity activity, String orderNo, String startTime, String address, String serviceType, String serviceNum, String timeLabel) {
        Intent intent = new Intent(activity, TaocanAppointmentSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("address", address);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("reqSkillNum", serviceNum);
        intent.putExtra("listName", timeLabel);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taocan_appointment_success;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        address = getIntent().getStringExtra("address");
        serviceType = getIntent().getStringExtra("serviceType");
        serviceNum = getIntent().getStringExtra("reqSkillNum");
        timeLabel = getIntent().getStringExtra("listName");
        // Every value is shown as received. serviceType is used twice: inside the service-type
        // line and as the label before the time.
        mTvDate.setText(startTime);
        mTvAddress.setText(address);
        mTvNo.setText(orderNo);
        mTvServiceType.setText("按" + serviceType + "服务");
        mTvServiceNum.setText(serviceNum + "位");
        mTvTimeName.setText(serviceType + "：");
        mTvTime.setText(timeLabel);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... args) {

    }


    /**
     * Both buttons open UserMainActivity and finish this screen, so going back does not return to
     * the confirmation.
     */
    @OnClick({R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                UserMainActivity.start(this);
                finish();
                break;
            case R.id.btn2:
                UserMainActivity.start(this);
                // Only this button posts "pay_success", for subscribers on the default bus, before
                // the screen closes.
                EventBus.getDefault().post("pay_success");
                finish();
                break;
        }
    }
}
