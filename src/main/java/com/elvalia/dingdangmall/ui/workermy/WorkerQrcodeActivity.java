/*
 * Shows a worker's card with a QR code. start packs a WorkerMy into the intent, and initData reads
 * it back together with the signed-in user's info from UserSession. initData then fills the
 * avatar, name, age and location line, service score and QR image. The ButterKnife call in
 * onCreate fills the view fields through WorkerQrcodeActivity_ViewBinding. Tapping the score line
 * opens the evaluation screen, and the toolbar's navigation button closes this one.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.WorkerMy;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerQrcodeContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerQrcodePresenter;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkerQrcodeActivity extends BaseMvpActivity<WorkerQrcodePresenter> implements WorkerQrcodeContract.WorkerQrcodeView {

    /**
     * The extra key "workerMy" must match the key initData reads back with getSerializableExtra.
     */
    public static void start(Activity activity, WorkerMy data){
        Intent intent = new Intent(activity, WorkerQrcodeActivity.class);
        intent.putExtra("workerMy", data);
        activity.startActivity(intent);
    }

    private WorkerMy workerMy;
    private UserInfo userInfo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_worker_my_head)
    SimpleDraweeView iv_worker_my_head;

    @BindView(R.id.tv_worker_my_name)
    TextView tv_worker_my_name;

    @BindView(R.id.tv_worker_my_age)
    TextView tv_worker_my_age;

    @BindView(R.id.tv_worker_my_evalue)
    TextView tv_worker_my_evalue;

    @BindView(R.id.rl_worker_qrcode_top)
    RelativeLayout rl_worker_qrcode_top;

    @BindView(R.id.iv_worker_qrcode)
    SimpleDraweeView iv_worker_qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_qrcode;
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void initData() {
        workerMy = (WorkerMy) getIntent().getSerializableExtra("workerMy");
        userInfo = UserSession.getUserInfo(appContext);
        // The last two arguments are size values handed to ImageUtils.buildDraweeController: 50
        // and 50 for the avatar here, 260 and 260 for the QR code below.
        iv_worker_my_head.setController(ImageUtils.buildDraweeController(this,iv_worker_my_head, Uri.parse(userInfo.getSmallHeadIcon()),50,50));
        tv_worker_my_name.setText(userInfo.getNickName());
        // Joins the parts with two spaces each, e.g. age 30, city "A" and region "B" show "30岁  A
        // B".
        tv_worker_my_age.setText(workerMy.getAge()+"岁  "+workerMy.getCity()+"  "+workerMy.getRegion());
        // Prefixes the service score, e.g. a getFwf of 98 shows "服务分:98".
        tv_worker_my_evalue.setText("服务分:"+workerMy.getFwf());
        iv_worker_qrcode.setController(ImageUtils.buildDraweeController(this,iv_worker_qrcode, Uri.parse(workerMy.getEwm()),260,260));
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerQrcodePresenter(appContext);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler of this activity to its views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_worker_my_evalue)
    public void onViewClicked() {
        WorkerEvalueRootActivity.start(WorkerQrcodeActivity.this);
    }
}
