/*
 * Shows a screen with two tabs, recharge and discount, under a collapsing app bar, along with the
 * user's avatar and nickname. initView wires the toolbar's back button and a title-color listener,
 * creates both tab fragments once and loads them into the ll_include container. It then clicks the
 * recharge row itself, so the first tab is chosen by the same onViewClicked path a tap uses. The
 * exchange button reaches the presenter through dispatchAction, and showResetToken opens the
 * success screen and broadcasts the result. EventBus strings keep the header in step with login
 * and logout.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.PayPasswordContract;
import com.elvalia.dingdangmall.ui.keeper.presenter.PayPasswordPresenter;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.AppBarStateChangeListener;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:管家选择充值
 */

public class KeeperActivity extends BaseMvpActivity<PayPasswordPresenter> implements PayPasswordContract.View2 {
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.tv_xieyi)
    TextView mTvXieyi;
    @BindView(R.id.iv_recharge_indicator)
    ImageView mIvRechargeIndicator;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.iv_discount_indicator)
    ImageView mIvDiscountIndicator;
    @BindView(R.id.ll_discount)
    LinearLayout mLlDiscount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.ll_include)
    LinearLayout mLlInclude;
    @BindView(R.id.scroll)
    NestedScrollView mScroll;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinator;
    /**
     * Index of the selected tab, 0 for recharge and 1 for discount. It is set only in
     * onViewClicked and passed to KeeperInstructionActivity, so the instruction screen matches the
     * visible tab.
     */
    private int currentTab = 0;

    /**
     * Both are created once in initView, and onViewClicked passes these same instances to
     * startFragment on every tab switch.
     */
    private KeeperRechargeFragment rechargeFragment;
    private KeeperDiscountFragment discountFragment;

    /**
     * 启动本页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, KeeperActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keeper;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAppBar.a(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The title is white when the bar is expanded and in any in-between state. It
                // turns grey_33 only once the bar is fully collapsed.
                if (state == State.EXPANDED) {
                    //展开状态
                    mTvTitle.setTextColor(getResources().getColor(R.color.white));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mTvTitle.setTextColor(getResources().getColor(R.color.grey_33));
                } else {
                    mTvTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Both fragments are built and handed to the ll_include container together, before any tab
        // is selected.
        rechargeFragment = KeeperRechargeFragment.newInstance();
        discountFragment = KeeperDiscountFragment.newInstance();
        loadMultipleRootFragments(R.id.ll_include, 0,
                rechargeFragment,
                discountFragment);
        // This click goes through the bound click listener into onViewClicked, so currentTab
        // becomes 0, the recharge fragment is started and only the recharge indicator is visible.
        mLlRecharge.performClick();
    }

    @Override
    public void refreshUserInfo() {
        // When the session check fails, nothing changes and the current name and avatar stay on
        // screen. The "logout" event is what clears them.
        if (UserSession.isSkillAvailable(appContext)) {
            UserInfo user = UserSession.getUserInfo(appContext);
            mTvName.setText(user.getNickName());
            if (user.getSmallHeadIcon() != null && !user.getSmallHeadIcon().equals(""))
                mIvHead.setImageURI(Uri.parse(user.getSmallHeadIcon()));
            else {
                mIvHead.setImageURI(Uri.parse("res://com.diandianjiafu.sujie/" + R.mipmap.bg_default_header));
            }
        }
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new PayPasswordPresenter(appContext);
    }

    @Override
    public void dispatchAction(Object... objects) {
        // objects[0] selects the action, and only "exchange" is handled. It needs objects[1] and
        // objects[2] to be Strings, which go straight to resetPayPassword. Any other action is
        // ignored, a missing element throws ArrayIndexOutOfBoundsException and a non-String throws
        // ClassCastException.
        switch ((String) objects[0]) {
            case "exchange":
                presenter.resetPayPassword((String) objects[1], (String) objects[2]);
                break;
        }
    }

    @OnClick({R.id.tv_exchange, R.id.tv_xieyi, R.id.ll_recharge, R.id.ll_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange:
                // Without a usable session the login screen opens and no dialog is shown.
                if (!UserSession.isSkillAvailable(appContext)) {
                    LoginActivity.start(this);
                    return;
                }
                // The "exchange" tag matches the only action that dispatchAction handles.
                dialogFactory.showPayPasswordDialog("exchange");
                break;
            case R.id.tv_xieyi:
                KeeperInstructionActivity.start(this, currentTab);
                break;
            case R.id.ll_recharge:
                currentTab = 0;
                startFragment(rechargeFragment);
                mIvRechargeIndicator.setVisibility(View.VISIBLE);
                mIvDiscountIndicator.setVisibility(View.GONE);
                break;
            case R.id.ll_discount:
                currentTab = 1;
                startFragment(discountFragment);
                mIvRechargeIndicator.setVisibility(View.GONE);
                mIvDiscountIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showResetToken(String requestToken) {
        // Opens the success screen with 0 and the returned token, shows a toast, and posts
        // "keeper_pay_success" on the default EventBus for other subscribers.
        KeeperPaySuccessActivity.start(this, 0, requestToken);
        ToastUtil.show(appContext, "兑换成功");
        EventBus.getDefault().post("keeper_pay_success");
    }

    @Override
    public void onEventMainThread(String msg) {
        // The base handling runs first. "logout" then resets the avatar and name, while
        // "user_info" and "login" fall through to the same refresh.
        super.onEventMainThread(msg);
        switch (msg) {
            case "logout"://退出
                mIvHead.setImageURI(Uri.parse("res://com.diandianjiafu.sujie/" + R.mipmap.bg_default_header));
                mTvName.setText("");
                break;
            case "user_info"://用户信息
            case "login"://登录成功
                refreshUserInfo();
                break;

        }
    }
}
