/*
 * Confirmation screen shown after skills are submitted. It has no presenter and loads no data. Its
 * single button opens the user main screen and finishes itself, so back navigation skips this
 * page.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class WorkerCertSkillResultActivity extends BaseNormalActivity {

    @BindView(R.id.btn)
    Button mBtn;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WorkerCertSkillResultActivity.class));
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_cert_skill_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void handleEvent(Object... extras) {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        UserMainActivity.start(this);
        finish();
    }
}
