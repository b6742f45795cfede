/*
 * Worker profile tab that shows the head icon and nickname from the stored session. On every
 * resume it asks the presenter for the worker detail, which comes back through showDetail with the
 * score, weekly hours and bank and Alipay binding state. Clicks go to one shared handler that
 * routes to other screens. Settings, bank card and Alipay need the loaded detail, so a click made
 * while it is missing stores pendingAction and requests the detail, and showDetail opens that
 * screen once the data arrives. The login and user_info events refresh the header.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.WorkerMy;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.MyInfoActivity;
import com.elvalia.dingdangmall.ui.wallet.AccountAddActivity;
import com.elvalia.dingdangmall.ui.workerappoint.WorkerAppointActivity;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerMyContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerMyPresenter;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.media.UMImage;

public class WorkerMyFragment extends BaseMvpFragment<WorkerMyPresenter> implements WorkerMyContract.WorkerMyView {
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_change)
    LinearLayout mLlChange;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    @BindView(R.id.tv_zfb)
    TextView mTvZfb;
    @BindView(R.id.ll_zfb)
    LinearLayout mLlZfb;
    @BindView(R.id.ll_worker_my_appointment)
    LinearLayout mLlWorkerMyAppointment;
    @BindView(R.id.ll_worker_my_invite)
    LinearLayout mLlWorkerMyInvite;
    @BindView(R.id.ll_worker_my_skill)
    LinearLayout mLlWorkerMySkill;
    @BindView(R.id.ll_worker_my_set)
    LinearLayout mLlWorkerMySet;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    /**
     * Assigned only in showDetail and null until the first load finishes, which the click handler
     * checks.
     */
    private UserInfo userInfo;
    private WorkerMy workerMy;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WorkerMyFragment getRefreshLayout2() {
        Bundle args = new Bundle();
        WorkerMyFragment fragment = new WorkerMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_my;
    }

    public void initData(Object... params) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);
        // Requests the small head icon at 64 by 64 through ImageUtils.
        mIvHead.setController(ImageUtils.buildDraweeController(activity, mIvHead,
                Uri.parse(userInfo.getSmallHeadIcon()), 64, 64));
        mTvName.setText(userInfo.getNickName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail on every return to the tab, passing the current pendingAction,
        // normally 0, so the bank and score labels reflect edits made on other screens.
        presenter.loadDetail(pendingAction);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerMyPresenter(appContext);
    }

    // what to open once the detail has been loaded: 1 settings, 2 bank card, 3 Alipay
    private int pendingAction = 0;

    @OnClick({R.id.ll_user, R.id.ll_change, R.id.ll_score, R.id.ll_bank, R.id.ll_zfb,
            R.id.ll_worker_my_appointment, R.id.ll_worker_my_invite, R.id.ll_worker_my_set, R.id.ll_worker_my_skill,R.id.ll_shouyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                MyInfoActivity.start(activity);
                break;

            case R.id.ll_change:
                // Stores login_user_type 1, opens UserMainActivity and finishes the host activity
                // so back does not return here.
                PreferenceHelper.putValue(appContext, "login_user_type", 1);
                UserMainActivity.start(activity);
                activity.finish();
                break;
            case R.id.ll_score:
                WorkerFwfActivity.start(activity);
                break;
            case R.id.ll_bank:
                // With the detail loaded, the bank card screen opens at once; otherwise the click
                // is deferred. Example: a tap before the load sets pendingAction to 2,
                // loadDetail(2) runs, and showDetail then opens the same screen with type 3.
                if (workerMy != null) {
                    AccountAddActivity.startWithBank(activity, 3, workerMy.getBank().getName(), workerMy.getBank().getNo());
                } else {
                    pendingAction = 2;
                    presenter.loadDetail(pendingAction);
                }
                break;
            case R.id.ll_zfb:
                if (workerMy != null) {
                    // Same as the bank card path, with pendingAction 3 and type 4 for the Alipay
                    // account.
                    AccountAddActivity.startWithBank(activity, 4, workerMy.getZfb().getName(), workerMy.getZfb().getNo());
                } else {
                    pendingAction = 3;
                    presenter.loadDetail(pendingAction);
                }
                break;
            case R.id.ll_worker_my_appointment:
                WorkerAppointActivity.start(activity);
                break;
            case R.id.ll_worker_my_invite:

                UMImage UMImage = new UMImage(activity, R.mipmap.icon_logo_share);
                // Shares a web page with the logo image and a link built from the logged-in user's
                // id.
                activity.shareWebPage("叮当速洁招聘家政保洁", "月工资6000-10000万，多劳多得，年龄18-48岁，身体健康", UMImage,
                        ApiUrls.skillInviteUrl(UserSession.getLoginUserId(appContext)));
                break;
            case R.id.ll_worker_my_skill:
                WorkerSkillActivity.start(activity);
                break;
            case R.id.ll_worker_my_set:
                if (workerMy != null) {
                    // Settings need the worker's city and region, so this path also waits for the
                    // detail.
                    WorkerSetActivity.start(activity, this, workerMy.getCity(), workerMy.getRegion());
                } else {
                    pendingAction = 1;
                    presenter.loadDetail(pendingAction);
                }
                break;
            case R.id.ll_shouyi:
                WorkerIncomeMonthActivity.start(activity);
                break;
        }
    }

    @Override
    public void showDetail(WorkerMy workerMy) {
        this.workerMy = workerMy;
        // The detail, its bank and zfb entries and their numbers are expected to be non-null here;
        // an empty number leaves the label blank.
        mTvScore.setText("当前服务分" + workerMy.getFwf() + "分");
        mTvHour.setText("本周工时" + workerMy.getManHour() + "小时");

        if (workerMy.getBank().getNo().equals("")) {
            mTvBank.setText("");
        } else {
            mTvBank.setText("已绑定银行卡");
        }
        if (workerMy.getZfb().getNo().equals("")) {
            mTvZfb.setText("");
        } else {
            mTvZfb.setText("已绑定支付宝");
        }

        // Dispatches the click that was deferred before the detail existed; 0 opens nothing.
        switch (pendingAction) {
            case 1:
                //设置
                WorkerSetActivity.start(activity, this, workerMy.getCity(), workerMy.getRegion());
                break;
            case 2:
                //银行卡
                AccountAddActivity.startWithBank(activity, 3, workerMy.getBank().getName(), workerMy.getBank().getNo());
                break;
            case 3:
                //支付宝
                AccountAddActivity.startWithBank(activity, 4, workerMy.getZfb().getName(), workerMy.getZfb().getNo());
                break;
        }

        // Reset so the next resume-driven load only refreshes the labels and does not reopen the
        // screen.
        pendingAction = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 29 with result code 1 copies the "area" extra into the cached detail's
        // region, so the next settings open uses the new region without a reload.
        if (requestCode == 29 && resultCode == 1) {
            workerMy.setRegion(data.getStringExtra("area"));
        }
    }

    @Override
    public void onEventMainThread(String action) {
        super.onEventMainThread(action);
        // Both login and user_info rerun initData to redraw the head icon and nickname from the
        // session; other actions are ignored here.
        switch (action) {
            case "login":
            case "user_info":
                initData();
                break;
        }
    }
}
