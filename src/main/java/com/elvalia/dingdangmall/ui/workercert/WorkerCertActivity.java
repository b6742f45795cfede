/*
 * Shows the worker certification description and leads on to WorkerCertInfoActivity. The
 * WorkerCertInfo object comes in as a serializable intent extra and is kept until the button is
 * tapped. The presenter's load delivers the description to showCertDesc. The button asks the
 * presenter for cities, and onCitiesLoaded then opens WorkerCertInfoActivity with that list and
 * the same info before closing this screen.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.model.WorkerCertDesc;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.CertInfoContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.CertInfoPresenterImpl;
import com.elvalia.dingdangmall.view.TagCloudView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class WorkerCertActivity extends BaseNormalActivity<CertInfoPresenterImpl> implements CertInfoContract.CertInfoView {

    @BindView(R.id.iv_worker_cert)
    SimpleDraweeView iv_worker_cert;
    @BindView(R.id.tv_worker_cert_about)
    TextView tv_worker_cert_about;
    @BindView(R.id.tv_worker_cert_money)
    TextView tv_worker_cert_money;
    @BindView(R.id.tv_worker_cert_require)
    TextView tv_worker_cert_require;
    @BindView(R.id.tv_worker_cert_test)
    TextView tv_worker_cert_test;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.tag_worker_cert)
    TagCloudView mTagWorkerCert;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    /**
     * Only used to pass on in onCitiesLoaded; it is null if the screen was started without the
     * "info" extra.
     */
    private WorkerCertInfo info;

    public static void start(Activity activity, WorkerCertInfo info) {
        Intent intent = new Intent(activity, WorkerCertActivity.class);
        // Stored through the Serializable overload, matching getSerializableExtra in initData.
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The cast matches the object put in start; any other type under "info" would throw here.
        info = (WorkerCertInfo) getIntent().getSerializableExtra("info");
        presenter.load();
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new CertInfoPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_cert;
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Starts the city request. The screen changes only when onCitiesLoaded is called.
        presenter.loadCities();
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showCertDesc(WorkerCertDesc desc) {
        // The image comes from desc.getImg() through a drawee controller sized with the two fixed
        // values.
        iv_worker_cert.setController(ImageUtils.buildDraweeController(this, iv_worker_cert, Uri.parse(desc.getImg()), 375, 187));
        tv_worker_cert_money.setText(desc.getMonthMoney());
        tv_worker_cert_about.setText(desc.getAbout());
        tv_worker_cert_require.setText(desc.getRequire());
        tv_worker_cert_test.setText(desc.getTest());
        // Each skill adds its name in list order; an empty skill list gives an empty tag cloud.
        List<String> list = new ArrayList<>();
        for (WorkerSkill skill:desc.getList()) {
            list.add(skill.getName());
        }
        mTagWorkerCert.setTags(list);
    }

    @Override
    public void onCitiesLoaded(List<WorkerCity> list) {
        // Passes the loaded cities together with the info received at start. Finishing keeps this
        // description screen off the back stack.
        WorkerCertInfoActivity.start(this,list,info);
        finish();
    }
}
