/*
 * Hosts the shared-goods section as four fixed tabs over a pager that cannot be swiped, so pages
 * change only through the tab indicator. onCreate reads an optional int "type" extra (default 0),
 * and initViews hands it to the first page. The other pages are a score page and two order lists
 * created with "1" and "2". TabAdapter pairs each position with a title, an icon and the fragment
 * at the same index of fragments.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.fragment.ShareFragment;
import com.elvalia.dingdangmall.fragment.ShareOrderFragment;
import com.elvalia.dingdangmall.fragment.ShareScoreFragment;
import com.elvalia.dingdangmall.view.IndicatorColorBuilder;
import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils.AutoLayoutHelper;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    private SViewPager pager;//ViewPager
    private FixedIndicatorView indicatorView;
    private IndicatorViewPager indicatorHelper;//tab
    /**
     * The order here must match titles and icons in TabAdapter, since pages are looked up by tab
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int initialType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        this.initialType = this.getIntent().getIntExtra("type", 0);
        this.initViews();
    }

    private void initViews() {

        this.pager = (SViewPager) this.findViewById(R.id.share_pager);
        this.indicatorView = (FixedIndicatorView) this.findViewById(R.id.share_indicator);
        this.indicatorView.setOnTransitionListener(new IndicatorColorBuilder()
                .setColors(this.getResources().getColor(R.color.theme_orange),
                        this.getResources().getColor(R.color.grey_99)));
        this.indicatorHelper = new IndicatorViewPager(this.indicatorView, this.pager);//tab

        // Cleared first so that running initViews again does not double the list.
        this.fragments.clear();
        this.fragments.add(ShareFragment.newInstance(this.initialType));
        this.fragments.add(new ShareScoreFragment());
        this.fragments.add(ShareOrderFragment.newInstance("1"));
        this.fragments.add(ShareOrderFragment.newInstance("2"));

        // Swiping is disabled; only tab taps change the page.
        this.pager.setCanScroll(false);
        // A limit of 4 covers the three pages beside the current one, so every fragment stays
        // alive while the user switches tabs.
        this.pager.setOffscreenPageLimit(4);

        this.indicatorHelper.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }

    @Override
    public void handleEvent(Object... args) {

    }

    /**
     * Left empty: this screen neither reacts to fragment callbacks nor handles clicks itself.
     */
    @Override
    public void onFragmentInteraction(Object... args) {

    }

    @Override
    public void onClick(View view) {

    }

    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] titles = new String[]{"共享专区", "我的诚信分", "待接单", "诚信分订单"};
        private int[] icons = new int[]{R.drawable.tab_share_main, R.drawable.tab_share_score,
                R.drawable.tab_share_accept, R.drawable.tab_share_order};

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so icons and fragments need at least as many
            // entries.
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflated and auto-sized only when first created; a reused view just gets new text
            // and a new icon.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShareActivity.this)
                        .inflate(R.layout.tab_share, container, false);
                AutoLayoutHelper.autoSize(convertView);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setText(titles[position]);
            // The icon is drawn above the label text.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // With four tabs the modulo maps positions 0 to 3 onto themselves; a fifth title would
            // wrap back to the first fragment.
            return fragments.get(position % 4);
        }
    }
}
