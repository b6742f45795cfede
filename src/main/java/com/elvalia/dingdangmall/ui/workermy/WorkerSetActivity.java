/*
 * Shows the worker's service area with a logout button. It is opened from a fragment for request
 * code 29 and reads city and area from the intent. The user can pick a new area on the map screen;
 * the picked area is shown and also set as this screen's result, so the starting fragment receives
 * it once this screen closes. Logout goes through the presenter, and the onLoggedOut callback
 * clears the session and returns to the user main screen.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.WorkerMapActivity;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerSetContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerSetPresenter;
import com.elvalia.dingdangmall.util.UserSession;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */

public class WorkerSetActivity extends BaseNormalActivity<WorkerSetPresenter> implements WorkerSetContract.WorkerSetView {
    @BindView(R.id.tv_area)
    TextView mTvArea;


    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.switch_worker_set)
    SwitchButton switch_worker_set;

    private String city = "";
    private String area = "";


    /**
     * Launches through the fragment so that the result comes back to that fragment's
     * onActivityResult; the activity only serves as the intent's context.
     */
    public static void start(Activity activity, Fragment fragment, String city, String area) {
        Intent intent = new Intent(activity, WorkerSetActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        fragment.startActivityForResult(intent, 29);
    }


    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void initData() {
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
        mTvArea.setText(area);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerSetPresenter(appContext);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_set;
    }

    @OnClick({R.id.btn, R.id.ll_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Local session state is not cleared here but in onLoggedOut.
                presenter.logout();
                break;

            case R.id.ll_area:
                // 1 is the map screen's type; the map screen starts itself for request code 29,
                // the code onActivityResult reacts to.
                WorkerMapActivity.start(this, city, 1);
                break;
        }
    }

    @Override
    public void onLoggedOut() {
        UserSession.logout(appContext);
        // Posts the plain string "logout" on the default EventBus so that subscribers elsewhere
        // can react, then opens the user main screen and closes this one.
        EventBus.getDefault().post("logout");
        UserMainActivity.start(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a map result for request 29 with result code 1 updates the area; any other result
        // leaves both the shown area and this screen's result untouched.
        if (requestCode == 29 && resultCode == 1) {
            area = data.getStringExtra("area");
            mTvArea.setText(area);
            Intent intent = new Intent();
            intent.putExtra("area", area);
            // Result code 1, with the new area under "area", is what this screen hands back to the
            // fragment that started it.
            setResult(1,intent);
        }

    }

}
