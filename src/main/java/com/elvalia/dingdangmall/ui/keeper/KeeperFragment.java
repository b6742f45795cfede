/*
 * Drives a page with a collapsing header showing the signed-in user's nickname and avatar, and two
 * tabs, recharge and discount, whose child fragments share the ll_include container. initView ties
 * the title colour to the app bar state, loads both children and simulates a tap on the recharge
 * tab, while initData fills the header from UserSession. Tapping exchange needs a login and opens
 * a dialog keyed "exchange"; handleEvent passes that event's two strings to the presenter's
 * resetPayPassword, and success returns through showResetToken, which opens the result page,
 * toasts and posts "keeper_pay_success" on EventBus. Login, logout and user_info events refresh or
 * clear the header.
 */
package com.elvalia.dingdangmall.ui.keeper;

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
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.PayPasswordContract;
import com.elvalia.dingdangmall.ui.keeper.presenter.PayPasswordPresenter;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.AppBarStateChangeListener;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

public class KeeperFragment extends BaseMvpFragment<PayPasswordPresenter> implements PayPasswordContract.View2{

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
     * Both children are created once in initView and kept here so every tab click hands the same
     * instance to start3.
     */
    private KeeperRechargeFragment rechargeFragment;
    private KeeperDiscountFragment discountFragment;

    /**
     * 0 while the recharge tab is selected, 1 for discount; onViewClicked passes it as the type
     * for KeeperInstructionActivity, so the instructions opened follow the selected tab.
     */
    private int tabIndex = 0;

    /**
     * Returns a new instance with an empty argument Bundle; this class reads nothing from the
     * arguments.
     */
    public static KeeperFragment getRefreshLayout2() {
        KeeperFragment fragment = new KeeperFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keeper;
    }

    @Override
    public void initView(View view,Bundle bundle) {
        // Collapsed shows the title in grey_33; expanded and any other state fall back to white.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if(state==State.EXPANDED){
                    mTvTitle.setTextColor(getResources().getColor(R.color.white));
                }else if(state==State.COLLAPSED){
                    mTvTitle.setTextColor(getResources().getColor(R.color.grey_33));
                }else{
                    mTvTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Both children must exist before loadMultipleRootFragments, which adds them to ll_include
        // and shows position 0, the recharge fragment.
        rechargeFragment = KeeperRechargeFragment.getRefreshLayout2();
        discountFragment = KeeperDiscountFragment.getRefreshLayout2();
        loadMultipleRootFragments(R.id.ll_include,0,new ISupportFragment[]{rechargeFragment,discountFragment});
        // Runs the ll_recharge branch of onViewClicked through the bound click listener, so
        // tabIndex, start3 and the indicators start in the recharge state; the view binding must
        // already have attached that listener.
        mLlRecharge.performClick();
    }

    @Override
    public void initData() {
        // Without a session the header is left as it is.
        if(UserSession.isSkillAvailable(appContext)){
            UserInfo userInfo=UserSession.getUserInfo(appContext);
            mTvName.setText(userInfo.getNickName());
            // A null or empty small head icon falls back to the same fixed resource URI the logout
            // branch uses.
            if(userInfo.getSmallHeadIcon()==null||userInfo.getSmallHeadIcon().equals("")){
                mIvHead.setImageURI(Uri.parse("res://sample.example/2131558435"));
            }else{
                mIvHead.setImageURI(Uri.parse(userInfo.getSmallHeadIcon()));
            }
        }
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return new PayPasswordPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... params) {
        // params[0] must be a String and any type other than "exchange" is ignored; for "exchange"
        // params[1] and params[2] are cast to String, so fewer than three items throws
        // ArrayIndexOutOfBoundsException and a non-String throws ClassCastException.
        String eventType=(String) params[0];
        switch (eventType){
            case "exchange":
                presenter.resetPayPassword((String) params[1], (String) params[2]);
                break;
        }
    }

    @OnClick({R.id.tv_exchange, R.id.tv_xieyi, R.id.ll_recharge, R.id.ll_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange:
                // Logged-out users are sent to LoginActivity and the dialog is not shown.
                if(!UserSession.isSkillAvailable(appContext)){
                    LoginActivity.start(activity);
                    return;
                }
                activityHelper.showKeeperExchangeDialog("exchange");
                break;
            case R.id.tv_xieyi:
                KeeperInstructionActivity.start(activity, tabIndex);
                break;
            case R.id.ll_recharge:
                // Each tab branch sets tabIndex, switches the shown child with start3 and leaves
                // exactly one indicator visible.
                tabIndex = 0;
                start3(rechargeFragment);
                mIvRechargeIndicator.setVisibility(View.VISIBLE);
                mIvDiscountIndicator.setVisibility(View.GONE);
                break;
            case R.id.ll_discount:
                tabIndex = 1;
                start3(discountFragment);
                mIvRechargeIndicator.setVisibility(View.GONE);
                mIvDiscountIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showResetToken(String keeperBindAddress) {
        // Type 0 makes KeeperPaySuccessActivity show the exchange texts with keeperBindAddress as
        // its content line.
        KeeperPaySuccessActivity.start(activity, 0, keeperBindAddress);
        ToastUtil.show(appContext, "兑换成功");
        EventBus.getDefault().post("keeper_pay_success");
    }

    /**
     * Shows a progress message, then prepares and sends the pay request on the hosting activity,
     * in that order.
     */
    public void startPay(String prepayid) {
        // Set before the pay call, so the static field already holds 8 when preparePayRequest runs.
        WXPayEntryActivity.payType = 8;
        showMessage("支付中...");
        activity.preparePayRequest(prepayid);
        activity.sendPayRequest();
    }

    @Override
    public void onEventMainThread(String eventType) {
        // The base handler runs first; logout then resets the avatar to the fixed resource URI and
        // clears the name, while login and user_info rerun initData.
        super.onEventMainThread(eventType);
        switch (eventType){
            case "logout":
                mIvHead.setImageURI(Uri.parse("res://sample.example/2131558435"));
                mTvName.setText("");
                break;
            case "login":
            case "user_info":
                initData();
                break;
        }
    }
}
