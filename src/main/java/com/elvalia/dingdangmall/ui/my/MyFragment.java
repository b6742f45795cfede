/*
 * Drives the "my" tab. It shows the session user's name, avatar and certification-dependent rows,
 * and sends each row tap to another screen. initData reloads userInfo from UserSession, and
 * refreshView redraws from it; onEventMainThread repeats this on login, logout and user-info
 * events. Taps need a cached user and a passing UserSession.isSkillAvailable, or they go to login
 * instead. The worker and business rows ask WorkerCertPresenter for a status, answered in
 * showWorkerCertInfo or showCertInfo. Each answer writes the new status into userInfo, saves it
 * with notification, and opens the screen matching that status.
 */
package com.elvalia.dingdangmall.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.CertActivity;
import com.elvalia.dingdangmall.ui.businesscert.CertBusinessResultActivity;
import com.elvalia.dingdangmall.ui.businesscert.CertPersonalNameActivity;
import com.elvalia.dingdangmall.ui.businesscert.CertResultActivity;
import com.elvalia.dingdangmall.ui.home.MsgListActivity;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.my.account.WorkerCertPresenter;
import com.elvalia.dingdangmall.ui.my.contract.CertContract;
import com.elvalia.dingdangmall.ui.placeorder.AddressActivity;
import com.elvalia.dingdangmall.ui.placeorder.CleaningAppointmentActivity;
import com.elvalia.dingdangmall.ui.placeorder.CleaningCouponActivity;
import com.elvalia.dingdangmall.ui.wallet.WalletActivity;
import com.elvalia.dingdangmall.ui.workercert.FaceResultActivity;
import com.elvalia.dingdangmall.ui.workercert.WorkerCertActivity;
import com.elvalia.dingdangmall.ui.workercert.WorkerCertResultActivity;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

public class MyFragment extends BaseMvpFragment<WorkerCertPresenter> implements CertContract.View2 {

    //操作视图
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_change)
    LinearLayout mLlChange;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.ll_wallet)
    LinearLayout mLlWallet;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_worker)
    LinearLayout mLlWorker;
    @BindView(R.id.ll_business)
    LinearLayout mLlBusiness;
    @BindView(R.id.ll_set)
    LinearLayout mLlSet;
    @BindView(R.id.ll_cert)
    LinearLayout mLlCert;
    @BindView(R.id.ll_appointment)
    LinearLayout mLlAppointment;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;

    //业务对象
    private UserInfo userInfo;

    /**
     * Arguments start empty, and nothing reads them.
     */
    public static MyFragment getRefreshLayout2() {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my2;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // Reads the session each time, so a login or logout shows up. The new instance replaces
        // the old one, so later status writes go to it.
        userInfo = UserSession.getUserInfo(getActivity());
        refreshView();
    }

    @Override
    public void handleEvent(Object... objs) {
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new WorkerCertPresenter(appContext);
    }

    @OnClick({R.id.ll_user, R.id.ll_invite, R.id.ll_coupon, R.id.ll_wallet, R.id.ll_address, R.id.ll_change, R.id.ll_worker, R.id.ll_business, R.id.ll_set, R.id.ll_appointment, R.id.ll_message})
    public void onViewClicked(View view) {

        // Checked before the switch, so every row, settings included, needs a cached user whose
        // skill check passes.
        if(userInfo==null|| !UserSession.isSkillAvailable(appContext)){
            LoginActivity.start(activity);
            return;
        }

        switch (view.getId()) {
            case R.id.ll_user:
                MyInfoActivity.start(activity);
                break;
            case R.id.ll_invite: {
                // The share title puts the session nickname first, and the link is built from the
                // logged-in user id.
                String shareTitle = UserSession.getUserInfo(appContext).getNickName() + "送你一张家政保洁优惠券";
                UMImage image = new UMImage(activity, R.mipmap.icon_logo_share);
                String shareUrl = ApiUrls.friendInviteUrl(UserSession.getLoginUserId(appContext));
                activity.shareWebPage(shareTitle, "优居到家邀您体验安全、便捷、优质的家政服务", image, shareUrl);
                break;
            }
            case R.id.ll_coupon:
                CleaningCouponActivity.start(activity, 1, "ddsj", "0");
                break;
            case R.id.ll_wallet:
                WalletActivity.start(activity, 0);
                break;
            case R.id.ll_change:
                // Skill status 6 switches to the worker home, and any other status to the business
                // home. Both branches finish this activity, so the old home is not left on the
                // back stack.
                if (userInfo.getSkillStatus() == 6) {
                    WorkerMainActivity.start(activity);
                    activity.finish();
                } else {
                    BusinessMainActivity.start(activity);
                    activity.finish();
                }
                break;
            case R.id.ll_address:
                AddressActivity.start(activity, new HashMap<String, Object>(), "", 0);
                break;
            case R.id.ll_appointment:
                CleaningAppointmentActivity.start(activity);
                break;
            case R.id.ll_message:
                MsgListActivity.start(activity, 1);
                break;
            case R.id.ll_worker:
                // The presenter's answer is handled in showWorkerCertInfo.
                presenter.loadWorkerCertInfo();
                break;
            case R.id.ll_business:
                // The presenter's answer is handled in showCertInfo.
                presenter.loadCertInfo();
                break;
            case R.id.ll_set:
                SetActivity.start(activity);
                break;
        }
    }

    /**
     * 更新视图
     */
    private void refreshView() {
        // Logged-out state shows the default avatar and a placeholder name. It hides the switch
        // row with INVISIBLE, so the row keeps its space in the layout.
        if (userInfo == null) {
            mTvName.setText("未登录");
            mIvHead.setImageURI(Uri.parse("res://com.elvalia.dingdangmall/2131558435"));
            mLlChange.setVisibility(View.INVISIBLE);
            return;
        }

        mTvName.setText(userInfo.getNickName());
        // A null or empty icon falls back to a built-in avatar chosen by sex: "1", "2", or any
        // other value, which gets the third.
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

        // Any one of skill status 6, personal status "2" or merchant status "5" counts as
        // certified: the cert row is removed with GONE and the switch row is shown, otherwise the
        // reverse. For example, skill 3, personal "2" and merchant "0" still shows the switch row.
        if (userInfo.getSkillStatus() == 6 ||
                userInfo.getPersonalStatus().equals("2") ||
                userInfo.getMerchantStatus().equals("5")) {
            mLlCert.setVisibility(View.GONE);
            mLlChange.setVisibility(View.VISIBLE);
        } else {
            mLlCert.setVisibility(View.VISIBLE);
            mLlChange.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showWorkerCertInfo(WorkerCertInfo entity) {
        // The status is stored in the cached user and saved before navigating.
        userInfo.setSkillStatus(entity.getStatus());
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        // -1 opens the application form with the entity, and 4 or 5 opens the face result for the
        // entity's city. 6 switches to the worker home and finishes this activity; any other
        // value, such as 2, shows the worker cert result.
        switch (entity.getStatus()) {
            case -1:
                WorkerCertActivity.start(activity, entity);
                break;
            case 4:
            case 5:
                FaceResultActivity.start(activity, entity.getCity());
                break;
            case 6:
                WorkerMainActivity.start(activity);
                activity.finish();
                break;
            default:
                WorkerCertResultActivity.start(activity);
                break;
        }
    }

    @Override
    public void showCertInfo(CertInfo entity) {
        // Both statuses are stored as strings, matching the string comparisons in refreshView.
        userInfo.setPersonalStatus(entity.getPersonalStatus() + "");
        userInfo.setMerchantStatus(entity.getMerchantStatus() + "");

        // If personal is 2 and merchant is 5, userType ends as "2" because the merchant check runs
        // second.
        if (entity.getPersonalStatus() == 2) {
            userInfo.setUserType("1");
        }
        if (entity.getMerchantStatus() == 5) {
            userInfo.setUserType("2");
        }
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        // Personal 0 with merchant 0 starts a new certification, and personal 0 with any other
        // merchant shows the business result. Personal 3 opens the name step; other personal
        // values, such as 1, show the personal result for that value.
        if (entity.getPersonalStatus() == 0) {
            if (entity.getMerchantStatus() == 0) {
                CertActivity.launch(activity);
            } else {
                CertBusinessResultActivity.start(activity, entity);
            }
        } else {
            if (entity.getPersonalStatus() == 3) {
                CertPersonalNameActivity.start(activity);
            } else {
                CertResultActivity.start(activity, entity.getPersonalStatus());
            }
        }
    }

    @Override
    public void onEventMainThread(String key) {
        // Base handling runs first. The three listed keys each reload the user and redraw; other
        // keys are ignored here.
        super.onEventMainThread(key);
        switch (key) {
            case "login":
                initData();
                break;
            case "logout":
                initData();
                break;
            case "user_info":
                initData();
                break;
        }
    }
}
