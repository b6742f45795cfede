/*
 * Hosts the business-side order tabs: a scrolling indicator above a ViewPager, where each page is
 * an OrderBusinessFragment for one status code. tabTitles and tabTypes are parallel arrays read at
 * the same index, so the title at position i labels the page that filters by tabTypes[i]. initView
 * styles the indicator, fills the fragments list and installs OrderPagerAdapter, which serves both
 * the titles and the pages. There is no presenter, and initData does nothing.
 */
package com.elvalia.dingdangmall.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.SupportFragment;
import com.elvalia.dingdangmall.util.DensityUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class OrderBusinessRootFragment extends BaseMvpFragment {

    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @BindView(R.id.pager)
    ViewPager mPager;

    private com.shizhefei.view.indicator.IndicatorViewPager tabHelper;

    /**
     * The loop in initView runs over tabTitles.length and also reads tabTypes at each index, so
     * the two arrays must stay the same length.
     */
    private String[] tabTitles = {"待接单", "服务中", "完成", "退单申请", "全部"};
    /**
     * These are the codes that OrderBusinessFragment's status switch labels (3, 2, 5, 6); the
     * empty string on the last tab is the unfiltered "all" list.
     */
    private String[] tabTypes = {"3", "2", "5", "6", ""};

    private List<SupportFragment> fragments = new ArrayList<>();

    public static OrderBusinessRootFragment newInstance() {
        OrderBusinessRootFragment fragment = new OrderBusinessRootFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Selected tab text uses theme_orange at dimension x16, and unselected text uses grey_33
        // at x14.
        mIndicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_orange), getResources().getColor(R.color.grey_33)).setSizeId(appContext, R.dimen.x16, R.dimen.x14));
        // A 1 dp bar in the theme colour is drawn under the selected tab.
        mIndicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(activity, getResources().getColor(R.color.theme_orange), DensityUtils.dp2px(appContext, 1.0F), ScrollBar.Gravity.BOTTOM));
        mIndicator.setSplitAuto(true);
        // With five pages, a limit of 4 on each side keeps every page alive once it is created, so
        // switching tabs does not destroy and reload a page's list.
        mPager.setOffscreenPageLimit(4);

        tabHelper = new com.shizhefei.view.indicator.IndicatorViewPager(mIndicator, mPager);
        // Clearing first means a second initView rebuilds the five pages instead of appending
        // another five.
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(OrderBusinessFragment.newInstance(tabTypes[i]));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        tabHelper.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_business_root;
    }

    private class OrderPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; the tab layout's root must be a TextView for the cast
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.tab_cleaning, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void handleEvent(Object... param) {

    }


    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initData() {

    }


}
