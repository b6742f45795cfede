/*
 * Shows a static payment-success screen whose only action, the btn button, opens TaocanActivity.
 * It creates no presenter and does no setup in initView or initData.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class TaocanPaySuccessActivity extends BaseNormalActivity {
    @BindView(R.id.btn)
    Button mBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_taocan_pay_success;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // This activity is not finished here, so it stays on the back stack under TaocanActivity.
        TaocanActivity.start(TaocanPaySuccessActivity.this);
    }

    /**
     * Called from TaocanPayActivity.showPaySuccess, which finishes the payment screen right after
     * starting this one.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TaocanPaySuccessActivity.class);
        activity.startActivity(intent);
    }
}
