/*
 * Hosts a tab strip bound to a ViewPager of six OrderFragment pages, one per pageTypes value, plus
 * a badge on a TextView. initView styles the indicator, builds the pages and attaches the adapter,
 * and initData then selects the starting page. Two EventBus handlers run on the main thread after
 * that. A "pay_success" string jumps to the third page, and a Page event updates the badge from
 * getToPjCount.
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
import com.elvalia.dingdangmall.model.Page;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.SupportFragment;
import com.elvalia.dingdangmall.ui.order.OrderFragment;
import com.elvalia.dingdangmall.util.DensityUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderUserRootFragment extends BaseMvpFragment {

    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicator;

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.tv_unevalue)
    TextView mTvUnevalue;

    private com.shizhefei.view.indicator.IndicatorViewPager indicatorHelper;

    /**
     * Tab titles, paired by index with pageTypes. Both arrays must stay the same length because
     * initView reads pageTypes[i] for each title index.
     */
    private String[] titles = {"待支付", "待接单", "待服务", "服务中", "待评价", "全部"};
    private int[] pageTypes = {1, 2, 3, 4, 5, 6};

    /**
     * Page selected by initData. Nothing here changes it from 0, so the first tab opens.
     */
    private int currentIndex = 0;

    private List<SupportFragment> fragments = new ArrayList<>();

    public static OrderUserRootFragment newInstance() {
        OrderUserRootFragment f = new OrderUserRootFragment();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Selected tab text is theme_orange at size x16 and the others are grey_33 at size x14.
        // The bar set next is 1 dp, converted to pixels, drawn at the bottom.
        mIndicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.theme_orange), getResources().getColor(R.color.grey_33))
                .setSizeId(appContext, R.dimen.x16, R.dimen.x14));
        mIndicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(activity, getResources().getColor(R.color.theme_orange), DensityUtils.dp2px(appContext, 1.0F), ScrollBar.Gravity.BOTTOM));
        mIndicator.setSplitAuto(true);
        // With six pages, a limit of 5 keeps every other page alive from any position, so swiping
        // never destroys and rebuilds an order page.
        mPager.setOffscreenPageLimit(5);

        indicatorHelper = new com.shizhefei.view.indicator.IndicatorViewPager(mIndicator, mPager);

        // Cleared first so a second initView call does not grow the list past six entries;
        // TabAdapter.getCount reads its size.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(OrderFragment.newInstance(pageTypes[i]));
        }

        indicatorHelper.setAdapter(new TabAdapter(getChildFragmentManager()));
    }

    @Override
    public void initData() {
        mPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Only "pay_success" is handled here, after the superclass handling. It selects index 2,
        // the third tab, whose page was built with pageTypes[2] = 3.
        switch (event) {
            case "pay_success":
                mPager.setCurrentItem(2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Page page) {
        // The badge shows getToPjCount capped at 99. A count of 0 hides it, 42 shows "42" and 150
        // shows "99".
        if (page.getToPjCount() == 0) {
            mTvUnevalue.setVisibility(View.GONE);
        } else {
            mTvUnevalue.setVisibility(View.VISIBLE);
            if (page.getToPjCount() > 99) {
                mTvUnevalue.setText("99");
            } else {
                mTvUnevalue.setText(page.getToPjCount() + "");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_user_root;
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    /**
     * Feeds the indicator and pager from the shared fragments list and titles array, so the tab
     * count and page count both follow fragments.size().
     */
    private class TabAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Recycled tab views are reused. The root of tab_cleaning must be a TextView, or
                // the cast below throws ClassCastException.
                convertView = LayoutInflater.from(activity).inflate(R.layout.tab_cleaning, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter: this fragment sends no requests itself and only routes tabs and
        // events.
        return null;
    }
}
