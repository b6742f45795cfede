/*
 * Shows waiting work orders in two swipeable tabs, personal and cooperative, each a
 * WorkerOrderFragment built for its order type. initView styles the scrolling indicator, creates
 * one child fragment per title and hands them to an IndicatorViewPager adapter, which serves
 * titles and pages by position. A push for user type "3" switches the visible tab according to the
 * push's page path.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.PushContent;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.SupportFragment;
import com.elvalia.dingdangmall.util.DensityUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 等待页面
 */

public class WorkerOrderWaitFragment extends BaseMvpFragment {

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static WorkerOrderWaitFragment getRefreshLayout2() {
        Bundle args = new Bundle();

        WorkerOrderWaitFragment fragment = new WorkerOrderWaitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //指标控件
    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicator;
    //ViewPager页面
    @BindView(R.id.pager)
    ViewPager mPager;

    //Tab控制器
    private IndicatorViewPager indicatorViewPager;

    //标题文字集合
    private String[] titles = new String[]{"个人工单", "合作工单"};
    //工单类型
    private int[] tabTypes = new int[]{1, 2};
    //工单页面集合
    private List<SupportFragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_order_wait;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //初始化指示器
        mIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(
                getResources().getColor(R.color.theme_orange),
                getResources().getColor(R.color.grey_33))
                .setSizeId(appContext, R.dimen.x15, R.dimen.x15));
        //设置指示器滚动条
        mIndicator.setScrollBar(new ColorBar(activity,
                getResources().getColor(R.color.theme_orange), DensityUtils.dp2px(appContext, 1f),
                ScrollBar.Gravity.BOTTOM));
        //设置标签自适应宽度
        mIndicator.setSplitAuto(true);
        //设置ViewPage预加载页面数
        mPager.setOffscreenPageLimit(2);
        //初始化ViewPage控制器
        indicatorViewPager = new IndicatorViewPager(mIndicator, mPager);
        // Cleared first so that a repeated initView does not add a second pair of pages; titles
        // and tabTypes are parallel arrays, so tab 0 gets type 1 and tab 1 gets type 2.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(WorkerOrderFragment.newInstance(tabTypes[i]));
        }
        // The child fragment manager ties the pages to this fragment's lifecycle.
        indicatorViewPager.setAdapter(new WorkerOrderTabAdapter(getChildFragmentManager()));
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... objArr) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushContent push) {
        // Only pushes for user type "3" move the pager: "/tomorrow/one" selects index 0,
        // "/tomorrow/comment" selects index 1, and any other path leaves it alone; getUserType
        // must not be null.
        if (push.getUserType().equals("3")) {
            switch (push.getPage()) {
                case "/tomorrow/one"://个人订单
                    mPager.setCurrentItem(0);
                    break;
                case "/tomorrow/comment"://合作订单
                    mPager.setCurrentItem(1);
                    break;
            }
        }
    }


    /**
     * Tab适配器
     */
    private class WorkerOrderTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public WorkerOrderTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The count follows fragments, so titles needs at least as many entries for
            // getViewForTab's titles[position].
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when one is given; the root of tab_cleaning must be a
            // TextView for the cast below.
            if (convertView == null)
                convertView = LayoutInflater.from(activity).inflate(R.layout.tab_cleaning, container, false);
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instance that initView created for this position.
            return (Fragment) fragments.get(position);
        }
    }
}
