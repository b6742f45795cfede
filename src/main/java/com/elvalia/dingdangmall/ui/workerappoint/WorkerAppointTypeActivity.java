/*
 * Screen for choosing a booking type, with a history label and two cards. All three views are
 * bound to onViewClicked, which switches on the view id. It takes no extras and has no presenter.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class WorkerAppointTypeActivity extends BaseNormalActivity {

    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.cv_service)
    CardView mCvService;
    @BindView(R.id.cv_card)
    CardView mCvCard;

    /**
     * Takes no extras, so the caller passes nothing but the activity.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WorkerAppointTypeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_appoint_type;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEvent(Object... object) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // No presenter; this screen makes no data calls.
        return null;
    }

    @OnClick({R.id.tv_history, R.id.cv_service, R.id.cv_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_service:
                break;
            case R.id.cv_card:
                break;
        }
    }
}
