/*
 * Shows the user's coupons in two tabs, 可用 and 发放, backed by CouponUseFragment and
 * CouponProvideFragment. The tabs are paged by a ViewPager tied to a scrolling indicator through
 * IndicatorViewPager. The title-bar button opens CouponAddActivity. The two share buttons build
 * share text and a link that carries the login user's id, then pass them to share. The fragment
 * callback methods are left empty.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.utils.DensityUtils;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.fragment.CouponProvideFragment;
import com.elvalia.dingdangmall.fragment.CouponUseFragment;
import com.elvalia.dingdangmall.view.autolayout.utils.AutoLayoutUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity implements BaseFragment.FragmentCallback {
    /********************************************************************************************
     * 变量声明
     ********************************************************************************************/

    // 界面参数
    private TextView titleText; // 标题
    private TextView addButton; // 添加

    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorPager;
    /**
     * Tab titles are matched to pages by index, so this order must follow the order in which
     * fragments are added in initViews.
     */
    private String[] tabTitles = new String[]{"可用", "发放"};
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /********************************************************************************************
     * 生命周期
     ********************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        initViews();
    }

    /********************************************************************************************
     * 页面及数据初始化
     ********************************************************************************************/

    // 界面初始化
    private void initViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("我的优惠券");
        // 添加
        addButton = (TextView) findViewById(R.id.activity_btn);
        addButton.setText("添加");

        indicatorView = (ScrollIndicatorView) findViewById(R.id.my_coupon_indicator);

        viewPager = (ViewPager) findViewById(R.id.my_coupon_pager);

        // The selected tab's text is theme_orange and the others grey_99, with a 3dp orange bar
        // drawn under the selected tab.
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_orange), getResources()
                .getColor(R.color.grey_99)));
        indicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(this, getResources()
                .getColor(R.color.theme_orange), DensityUtils.dp2px(application, 3.0f), ScrollBar.Gravity.BOTTOM));
        indicatorView.setSplitAuto(true);

        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);

        // Clearing first means a repeated initViews call would not add the two fragments twice.
        fragments.clear();
        fragments.add(new CouponUseFragment());
        fragments.add(new CouponProvideFragment());
        // The adapter is set only after the list is filled, because getCount and
        // getFragmentForPage read from fragments.
        indicatorPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
    }


    /********************************************************************************************
     * 点击事件
     ********************************************************************************************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_btn: // 添加
                startActivity(new Intent(this,CouponAddActivity.class));
                break;
            case R.id.tv_share_friend: // 分享给好朋友
                // The session user's nickname goes into the share text, and the login user id into
                // the link built by ApiUrls.
                share(UserSession.getUserInfo(application).getNickName()+"送你一张家政保洁优惠券","叮当速洁邀您体验安全、便捷、优质的家政服务",new UMImage(this,R.mipmap.icon_logo_share),ApiUrls.getShareFriendUrl(UserSession.getLoginUserId(application)));
                break;
            case R.id.tv_share_worker: // 分享招聘信息
                share("叮当速洁招聘家政保洁","月工资6000-10000万，多劳多得，年龄18-48岁，身体健康",new UMImage(this,R.mipmap.icon_logo_share),ApiUrls.getShareWorkerUrl(UserSession.getLoginUserId(application)));
                break;
        }
    }

    /**
     * 适配器
     */
    private class CouponPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public CouponPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view is inflated and auto-sized only when no view is given to reuse; a reused
            // view just gets its text reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyCouponActivity.this).inflate(R.layout.tab_order, container, false);
                AutoLayoutUtils.autoSize(convertView);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the two-entry title array; for example, position 1
            // gives "发放".
            textView.setText(tabTitles[position % 2]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The same fragment instances from the list are returned every time a page is asked
            // for.
            return fragments.get(position);
        }
    }

    /**
     * No callbacks or notifications are acted on by this screen; both handlers do nothing.
     */
    @Override
    public void onCallback(Object... args) {

    }

    @Override
    public void onNotify(Object... args) {

    }
}
