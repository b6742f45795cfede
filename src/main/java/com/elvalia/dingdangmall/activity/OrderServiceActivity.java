/*
 * Shows the service phone number and working hours taken from the DetailInfo passed as the
 * "detailInfo" extra, plus a button that closes the page.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.model.DetailInfo;

/**
 * 服务信息页
 */

public class OrderServiceActivity extends BaseActivity {

    private TextView titleView;
    private TextView phoneView;
    private TextView workTimeView;

    private DetailInfo detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service);
        //传入的详情信息
        detailInfo = (DetailInfo) getIntent().getSerializableExtra("detailInfo");
        initViews();
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("服务信息");
        phoneView = (TextView) findViewById(R.id.order_service_phone);
        workTimeView = (TextView) findViewById(R.id.order_service_time);

        // A null or empty value leaves the text the layout already defines.
        if (detailInfo.getWorkTel() != null && !detailInfo.getWorkTel().equals("")) {
            phoneView.setText(detailInfo.getWorkTel());
        }
        if (detailInfo.getWorkTime() != null && !detailInfo.getWorkTime().equals("")) {
            workTimeView.setText(detailInfo.getWorkTime());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button only closes the page; no result is set.
            case R.id.order_service_btn:
                finish();
                break;
        }
    }
}
