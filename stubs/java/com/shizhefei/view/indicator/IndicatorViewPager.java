/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: IndicatorViewPager, which binds an indicator and a ViewPager both ways. */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * IndicatorViewPager: setAdapter(adapter) gives the indicator its tabs and the pager its pages; a
 * tab click turns the pager to that page and a page change selects that tab. A later binding of
 * the same ViewPager replaces this one.
 */
public class IndicatorViewPager {

    private static final Map<ViewPager, WeakReference<IndicatorViewPager>> BINDINGS = new WeakHashMap<>();

    protected final Indicator indicator;
    protected final ViewPager viewPager;
    private final IndicatorStrip strip;
    private final Indicator.OnItemSelectedListener tabListener =
            new Indicator.OnItemSelectedListener() {
                @Override
                public void onItemSelected(View selectItemView, int select, int preSelect) {
                    viewPager.setCurrentItem(select, false);
                }
            };
    private final ViewPager.OnPageChangeListener pageListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    strip.onPageScrolled(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    strip.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    strip.onPageScrollStateChanged(state);
                }
            };

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this(indicator, viewPager, true);
    }

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.strip = stripOf(indicator);
        strip.setItemClickable(indicatorClickable);
        strip.pagerListener = tabListener;
        WeakReference<IndicatorViewPager> previous = BINDINGS.put(viewPager, new WeakReference<>(this));
        IndicatorViewPager previousBinding = previous == null ? null : previous.get();
        if (previousBinding != null && previousBinding != this) {
            previousBinding.unbind();
        }
        viewPager.addOnPageChangeListener(pageListener);
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        strip.setAdapter(adapter.indicatorAdapter());
        viewPager.setAdapter(adapter.pagerAdapter());
        strip.setCurrentItem(viewPager.getCurrentItem());
    }

    /** Stops this binding; called when another one takes over the same ViewPager. */
    void unbind() {
        viewPager.removeOnPageChangeListener(pageListener);
        if (strip.pagerListener == tabListener) {
            strip.pagerListener = null;
        }
    }

    private static IndicatorStrip stripOf(Indicator indicator) {
        if (indicator instanceof ScrollIndicatorView) {
            return ((ScrollIndicatorView) indicator).strip;
        }
        return (IndicatorStrip) indicator;
    }

    /**
     * IndicatorPagerAdapter: getCount() is the count, getViewForTab(position, convertView,
     * container) a tab view.
     */
    public abstract static class IndicatorPagerAdapter {

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                return IndicatorPagerAdapter.this.getViewForTab(position, convertView, container);
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        Indicator.IndicatorAdapter indicatorAdapter() {
            return indicatorAdapter;
        }

        abstract PagerAdapter pagerAdapter();
    }

    /** IndicatorFragmentPagerAdapter: getFragmentForPage(position) gives the fragment of a page. */
    public abstract static class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return IndicatorFragmentPagerAdapter.this.getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract Fragment getFragmentForPage(int position);

        @Override
        PagerAdapter pagerAdapter() {
            return pagerAdapter;
        }
    }

    /**
     * IndicatorViewPagerAdapter: getViewForPage(position, convertView, container) gives the view of
     * a page, getItemPosition(page) its position after a data change (PagerAdapter.getItemPosition).
     */
    public abstract static class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every page is built from scratch here, since convertView is always null in this
                // stub, whereas the library's view pager adapter recycles page views and may pass
                // a removed page back as convertView.
                View page = IndicatorViewPagerAdapter.this.getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object page) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        PagerAdapter pagerAdapter() {
            return pagerAdapter;
        }
    }
}
