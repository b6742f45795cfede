/*
 * Hosts two tabbed WorkerEvalueFragment pages in a ViewPager linked to a scrolling indicator.
 * initView styles the indicator, builds the two fragments with types 1 and 2, and installs
 * TabAdapter. TabAdapter reads the fragments list and tabTitles by position. Those two arrays must
 * stay in step: the list sets the page count, and each title is picked by the same index.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.SupportFragment;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueRootContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerEvalueRootPresenter;
import com.elvalia.dingdangmall.util.DensityUtils;
import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils.AutoLayoutHelper;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价管理
 */
public class WorkerEvalueRootActivity extends BaseNormalActivity<WorkerEvalueRootPresenter> implements WorkerEvalueRootContract.WorkerEvalueRootView {

    private com.shizhefei.view.indicator.IndicatorViewPager tabController;

    @BindView(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    /**
     * Titles are matched to pages by index: the first to the type-1 fragment, the second to the
     * type-2 fragment.
     */
    private String[] tabTitles = new String[]{"好评", "差评"};

    private List<SupportFragment> fragments = new ArrayList<>();

    public static void start(Activity activityContext) {
        Intent intent = new Intent(activityContext, WorkerEvalueRootActivity.class);
        activityContext.startActivity(intent);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Selected tab text uses theme_orange and other tabs use grey_99; the bottom bar is
        // theme_orange and 1 dp tall.
        mIndicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_orange), getResources().getColor(R.color.grey_99)));
        mIndicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(this, getResources().getColor(R.color.theme_orange), DensityUtils.dp2px(appContext, 1.0F), ScrollBar.Gravity.BOTTOM));
        mIndicator.setSplitAuto(true);
        // A limit of 2 keeps both pages alive while switching between them, so neither fragment is
        // rebuilt and reloaded.
        mPager.setOffscreenPageLimit(2);
        tabController = new com.shizhefei.view.indicator.IndicatorViewPager(mIndicator, mPager);
        // Cleared first so a second run of initView never leaves four pages.
        fragments.clear();
        fragments.add(WorkerEvalueFragment.newInstance(1));
        fragments.add(WorkerEvalueFragment.newInstance(2));
        tabController.setAdapter(new WorkerEvalueRootActivity.TabAdapter(getSupportFragmentManager()));
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_evalue_root;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new WorkerEvalueRootPresenter(appContext);
    }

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
                // The tab layout's root must be a TextView, because the view is cast to one below;
                // inflation and auto-sizing happen only when no view is being reused.
                convertView = LayoutInflater.from(WorkerEvalueRootActivity.this).inflate(R.layout.tab_cleaning, container, false);
                AutoLayoutHelper.autoSize(convertView);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside tabTitles even if more fragments than titles are
            // added; with two of each it maps 0→0 and 1→1.
            textView.setText(tabTitles[position % tabTitles.length]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instance already created in initView, not a new one, so each page keeps
            // its state.
            return fragments.get(position);
        }

    }
}
