/*
 * Shows the main screen as a pager of tab fragments with a tab indicator under it. During
 * initView, addTabs fills three parallel lists (fragment, title, icon) through addTab, and the
 * adapter then reads all three by the same index, so each tab keeps its own fragment, text and
 * icon. keeperTab remembers where the keeper tab landed, so a page change can post tab_keeper and
 * the advert_keeper event can jump to it. Subclasses override only addTabs to show another role's
 * tabs.
 */
package com.elvalia.dingdangmall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.home.MsgFragment;
import com.elvalia.dingdangmall.ui.home.OrderUserFragment;
import com.elvalia.dingdangmall.ui.keeper.KeeperFragment;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.view.IndicatorColorBuilder;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明:用户端主页面, a pager of the buyer's tab fragments with an indicator.
 */
public class UserMainActivity extends BaseMvpActivity {

    @BindView(R.id.pager)
    SViewPager mPager;
    @BindView(R.id.indicator)
    FixedIndicatorView mIndicator;

    /**
     * Parallel lists that only addTab fills; index i of each belongs to tab i. The adapter reads
     * them live through getCount and its lookups, so they must be complete before it is set.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    /**
     * Index of the keeper tab in the lists, or -1 while none has been added.
     */
    private int keeperTab = -1;

    public static void start(Activity activity) {
        // Stores user type 1 before starting this screen; BusinessMainActivity.start stores 2
        // under the same key.
        PreferenceHelper.putValue(activity, "login_user_type", 1);
        activity.startActivity(new Intent(activity, UserMainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_main;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Must run before the adapter is set below, because getCount returns fragments.size() and
        // an empty list would show no tabs.
        addTabs();
        mIndicator.setOnTransitionListener(new IndicatorColorBuilder().setColors(
                getResources().getColor(R.color.theme_orange), getResources().getColor(R.color.grey_33)));
        IndicatorViewPager indicatorHelper = new IndicatorViewPager(mIndicator, mPager);
        // A limit at least as large as the tab count keeps every tab page in memory; with five
        // tabs the limit is 6, so no tab rebuilds when the user returns to it.
        mPager.setOffscreenPageLimit(fragments.size() + 1);
        indicatorHelper.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the keeper tab's pages reload the buyer's cards each time it is shown
                if (position == keeperTab) {
                    EventBus.getDefault().post("tab_keeper");
                }
            }
        });
    }

    /** The tabs of this role's main screen; each is joined when its screens are built. */
    protected void addTabs() {
        addTab(HomeFragment.getRefreshLayout2(), "首页", R.drawable.tab_user_home);
        // Read before the keeper tab is added, so it equals that tab's index: with only the home
        // tab in the list, size is 1 and the keeper tab becomes index 1.
        keeperTab = fragments.size();
        addTab(KeeperFragment.getRefreshLayout2(), "管家", R.drawable.tab_user_keeper);
        addTab(OrderUserFragment.newInstance(), "订单", R.drawable.tab_user_order);
        addTab(MsgFragment.getRefreshLayout2(), "消息", R.drawable.tab_user_msg);
        addTab(MyFragment.getRefreshLayout2(), "我的", R.drawable.tab_user_my);
    }

    /**
     * Appends to all three lists together so their indexes stay aligned.
     */
    protected void addTab(Fragment fragment, String title, int icon) {
        fragments.add(fragment);
        titles.add(title);
        icons.add(icon);
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen only hosts the tab fragments.
        return null;
    }

    /** Back leaves the app in the background, as on the other main screens. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down counts; repeated events from holding the key go to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The event is consumed and the activity is not finished, so the tabs and their state
            // remain when the app is reopened.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(String event) {
        // Base handling runs first, then this screen's own events.
        super.onEventMainThread(event);
        // Either event closes this screen.
        if ("logout".equals(event) || "index_finish".equals(event)) {
            finish();
        } else if ("advert_keeper".equals(event)) {
            // the home banner of the keeper card
            mPager.setCurrentItem(keeperTab);
        }
    }

    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Built from the application context and used only to inflate tab views.
         */
        private final LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates the tab layout only when no recycled view is passed in; the text and icon
            // are still set on every call, because a recycled view may show another tab's.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_main, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setText(titles.get(position));
            // Puts the icon in the top slot, above the text, at its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(position), 0, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same instance that addTabs created, so each tab keeps a single fragment.
            return fragments.get(position);
        }
    }
}
