/*
 * Screen where the user picks the kind of certification: the personal button opens
 * CertPersonalNameActivity and the business button opens CertBusinessActivity. It has no
 * presenter, data or events of its own; the two buttons are wired through butterknife.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class CertActivity extends BaseNormalActivity {
    @BindView(R.id.btn_person)
    Button mBtnPerson;
    @BindView(R.id.btn_business)
    Button mBtnBusiness;

    public static void launch(Activity activity) {
        // The intent carries no extras, so this screen needs nothing from its caller.
        activity.startActivity(new Intent(activity, CertActivity.class));
    }

    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // Returning null leaves this screen without a presenter.
        return null;
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.btn_person, R.id.btn_business})
    public void onViewClicked(View view) {
        // Both buttons share one handler, so the clicked view's id picks the next screen; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.btn_person:
                CertPersonalNameActivity.start(this);
                break;
            case R.id.btn_business:
                CertBusinessActivity.launch(this);
                break;
        }
    }
}
