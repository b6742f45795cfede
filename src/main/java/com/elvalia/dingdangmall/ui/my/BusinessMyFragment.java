/*
 * Shows the merchant's "my" page. initData reads the stored UserInfo from UserSession, and
 * updateHeader fills in the name, avatar, a certification badge and a setup progress bar from it.
 * Clicks on the bound rows go through onViewClicked, which opens other screens, stores
 * login_user_type as 1 and opens UserMainActivity, or asks the WorkerCertPresenter to load
 * certification data. showCertInfo, the CertContract.View2 callback, then opens the skill
 * certification screen or shows a toast. The shared userInfo field is reloaded when a "login" or
 * "user_info" event arrives, so both the header and the click routing follow the latest session
 * data.
 */
package com.elvalia.dingdangmall.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.CertificationSkillActivity;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.ShopRangeActivity;
import com.elvalia.dingdangmall.ui.my.account.WorkerCertPresenter;
import com.elvalia.dingdangmall.ui.my.contract.CertContract;
import com.elvalia.dingdangmall.ui.wallet.WalletBusinessActivity;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商户端“我的”页面
 */

public class BusinessMyFragment extends BaseMvpFragment<WorkerCertPresenter> implements CertContract.View2{


    /**
     * Filled in by BusinessMyFragment_ViewBinding; the ll_* rows are also click targets for
     * onViewClicked.
     */
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.iv_head_v)
    ImageView mIvHeadV;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_change)
    LinearLayout mLlChange;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.tv_step)
    TextView mTvStep;
    @BindView(R.id.progress_step)
    ProgressBar mProgressStep;
    @BindView(R.id.ll_step)
    LinearLayout mLlStep;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.ll_wallet)
    LinearLayout mLlWallet;
    @BindView(R.id.ll_skill)
    LinearLayout mLlSkill;
    @BindView(R.id.ll_set)
    LinearLayout mLlSet;


    /**
     * Snapshot of the session's user, replaced on each initData. updateHeader tolerates null, but
     * the ll_user and ll_shop click branches dereference it directly, so they expect it to be
     * loaded.
     */
    private UserInfo userInfo;

     /**
      * Creates the fragment with an empty argument Bundle; nothing in this class reads arguments
      * back.
      */
     public static BusinessMyFragment getRefreshLayout2(){
        BusinessMyFragment fragment= new BusinessMyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Rereads the session each time, so calling this again after an event picks up changed
        // profile data.
        userInfo= UserSession.getUserInfo(appContext);
        updateHeader();
    }
    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerCertPresenter(appContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_my;
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
    }

    @Override
    public void showWorkerCertInfo(WorkerCertInfo info) {

    }

    @OnClick({R.id.ll_change,R.id.ll_user,R.id.ll_step,R.id.ll_shop,R.id.ll_coupon,R.id.ll_wallet,R.id.ll_skill,R.id.ll_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Stores login_user_type = 1 in preferences before launching UserMainActivity, then
            // finishes the hosting activity. The no-arg onViewClicked is also bound to this id and
            // runs afterwards.
            case R.id.ll_change:
                PreferenceHelper.putValue(appContext,"login_user_type",1);
                Intent intent = new Intent(activity, UserMainActivity.class);
                startActivity(intent);
                activity.finish();
                break;
            case R.id.ll_user:
                // An empty work time sends the merchant to ShopRangeActivity with 0 instead of the
                // info page; getWorkTime must not return null here.
                if (userInfo.getWorkTime().equals("")){
                    ShopRangeActivity.start(activity,0);
                }else {
                    BusinessInfoActivity.start(activity);
                }
                break;
            case R.id.ll_step:
                MyStepActivity.start(activity);
                break;
            case R.id.ll_shop:
                // Same empty-work-time gate as ll_user, leading to MyShopActivity once a work time
                // is set.
                if (userInfo.getWorkTime().equals("")){
                    ShopRangeActivity.start(activity,0);
                }else {

                    MyShopActivity.start(activity);
                }

                break;
            case R.id.ll_coupon:
                BusinessCouponActivity.start(activity);
                break;
            case R.id.ll_wallet:
                WalletBusinessActivity.start(activity);
                break;
            case R.id.ll_skill:
                // Opens nothing directly; what happens next is decided in showCertInfo.
                presenter.loadCertInfo();
                break;
            case R.id.ll_set:
                SetActivity.start(activity);
                break;
        }
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public void onEventMainThread(String msg) {
        // The super call runs first so base-class handling of the event is kept.
        super.onEventMainThread(msg);
        switch (msg){
            // Both events fall through to a full reload from the session; any other message is
            // ignored here.
            case "login":
            case "user_info":
                initData();
                break;
        }
    }

    private void updateHeader() {
        // With no session user, the header keeps whatever it showed before.
        if (userInfo == null) {
            return;
        }
        mTvName.setText(userInfo.getNickName());
        if (userInfo.getSmallHeadIcon() != null && !userInfo.getSmallHeadIcon().equals("")) {
            mIvHead.setImageURI(Uri.parse(userInfo.getSmallHeadIcon()));
        } else {
            switch (userInfo.getSex()) {
                case "1":
                    mIvHead.setImageURI(Uri.parse("res://com.elvalia.dingdangmall/2131558435"));
                    break;
                case "2":
                    mIvHead.setImageURI(Uri.parse("res://com.elvalia.dingdangmall/2131558439"));
                    break;
                default:
                    mIvHead.setImageURI(Uri.parse("res://com.elvalia.dingdangmall/2131558434"));
                    break;
            }
        }

        // Certification level "1" shows the blue V badge and "2" the orange one. Any other value
        // hides the badge with GONE, so it takes no space.
        switch (userInfo.getCertLevel()) {
            case "1":
                mIvHeadV.setVisibility(View.VISIBLE);
                mIvHeadV.setImageResource(R.mipmap.icon_v_blue);
                break;
            case "2":
                mIvHeadV.setVisibility(View.VISIBLE);
                mIvHeadV.setImageResource(R.mipmap.icon_v_orange);
                break;
            default:
                mIvHeadV.setVisibility(View.GONE);

        }

        // Relies on userInfo being non-null, which the early return above guarantees.
        updateStepProgress();
    }

    /**
     * Counts setup steps from 1 up to 4: one base step plus one each for having wall images, a
     * non-empty personal description and a non-empty work phone. When all four are done, the step
     * row is hidden. Otherwise it shows how many steps are left and sets the bar to step + 16.
     * Example: images present, description empty and phone set give step 3, the text 还有1步 and
     * progress 19.
     */
    private void updateStepProgress() {
        int step=1;
        if (userInfo.getWallImgs().size()>0){
            step++;
        }
        if (!userInfo.getPersonalDesc().equals("")){
            step++;
        }
        if (!userInfo.getWorkTel().equals("")){
            step++;
        }
        if (step==4){
            mLlStep.setVisibility(View.GONE);
        }else {
            mLlStep.setVisibility(View.VISIBLE);
            mTvStep.setText("还有"+(4-step)+"步");
            mProgressStep.setProgress(step+16);
        }
    }
    @Override
    public void showCertInfo(CertInfo certInfo) {
        // Either a personal status of 2 or a merchant status of 5 is enough to open
        // CertificationSkillActivity; otherwise a toast asks for identity certification first.
        if(certInfo.getPersonalStatus()==2||certInfo.getMerchantStatus()==5){
            Intent intent=new Intent(activity,CertificationSkillActivity.class);
            startActivity(intent);
        }else {
            ToastUtil.show(appContext,"请先进行身份认证");
        }

    }

    /**
     * Second handler on ll_change. The binding calls it right after onViewClicked(View) on every
     * click, and it does nothing.
     */
    @OnClick(R.id.ll_change)
    public void onViewClicked() {
    }

}
