/*
 * Hosts two WorkerCalendarFragment pages in a ViewPager, the current month and the one after it,
 * with a title above and left and right arrows to switch between them. initView reads today's
 * month and year, builds both titles and pages, wraps December into January of the next year, and
 * keeps the title in step with the selected page. It has no presenter and ignores events; each
 * page loads its own data.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.MyFragmentAdapter;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkerCalendarRootFragment extends BaseMvpFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.pager)
    ViewPager mPager;

    private MyFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private WorkerCalendarFragment currentMonthFragment;
    private WorkerCalendarFragment nextMonthFragment;

    private int month;
    private int year;

    /**
     * Titles for page 0 and page 1, indexed by pager position.
     */
    private String[] dateTitles = new String[2];
    /**
     * Indexed by the 0-based month, so index 11 is the last month.
     */
    private String[] chineseNumerals = {"壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖", "拾", "拾壹", "拾贰"};
    private Calendar calendar;

    public static WorkerCalendarRootFragment newInstance() {
        WorkerCalendarRootFragment fragment = new WorkerCalendarRootFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // December needs the wrap: month + 1 would index past the last numeral, and the year must
        // also go up by one.
        if (month == Calendar.DECEMBER) {
            dateTitles[0] = year + "  " + chineseNumerals[11] + "月";
            dateTitles[1] = (year + 1) + "  " + chineseNumerals[0] + "月";
        } else {
            dateTitles[0] = year + "  " + chineseNumerals[month] + "月";
            dateTitles[1] = year + "  " + chineseNumerals[month + 1] + "月";
        }
        currentMonthFragment = WorkerCalendarFragment.newInstance(month, year);
        if (month == Calendar.DECEMBER) {
            // Month 0 with the next year, in the 0-based form WorkerCalendarFragment takes.
            nextMonthFragment = WorkerCalendarFragment.newInstance(0, year + 1);
        } else {
            nextMonthFragment = WorkerCalendarFragment.newInstance(month + 1, year);
        }
        fragments.clear();
        fragments.add(currentMonthFragment);
        fragments.add(nextMonthFragment);
        pagerAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
        // A limit of 2 covers both pages, so neither month fragment is torn down while the other
        // is shown.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(pagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvDate.setText(dateTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener fires only when a page becomes selected, so the first title is set here
        // directly.
        mTvDate.setText(dateTitles[0]);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_calendar_root;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... params) {

    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Each arrow moves only when the pager is on the other page; tapping toward the
                // page already shown does nothing.
                if (mPager.getCurrentItem() == 1) {
                    mPager.setCurrentItem(0);
                }
                break;
            case R.id.iv_right:
                if (mPager.getCurrentItem() == 0) {
                    mPager.setCurrentItem(1);
                }
                break;
        }
    }
}
