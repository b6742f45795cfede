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
 * IndicatorViewPager: a(adapter) gives the indicator its tabs and the pager its pages; a tab
 * click turns the pager to that page and a page change selects that tab. A later binding of the
 * same ViewPager replaces this one.
 */
public class c {

    private static final Map<ViewPager, WeakReference<c>> BINDINGS = new WeakHashMap<>();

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

    public c(Indicator indicator, ViewPager viewPager) {
        this(indicator, viewPager, true);
    }

    public c(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.strip = stripOf(indicator);
        strip.setItemClickable(indicatorClickable);
        strip.pagerListener = tabListener;
        WeakReference<c> previous = BINDINGS.put(viewPager, new WeakReference<>(this));
        c previousBinding = previous == null ? null : previous.get();
        if (previousBinding != null && previousBinding != this) {
            previousBinding.unbind();
        }
        viewPager.addOnPageChangeListener(pageListener);
    }

    /** setAdapter */
    public void a(b_2 adapter) {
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

    /** IndicatorPagerAdapter: a() is the count, a(position, convertView, container) a tab view. */
    public abstract static class b_2 {

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return b_2.this.a();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                return b_2.this.a(position, convertView, container);
            }
        };

        public abstract int a();

        public abstract View a(int position, View convertView, ViewGroup container);

        Indicator.IndicatorAdapter indicatorAdapter() {
            return indicatorAdapter;
        }

        abstract PagerAdapter pagerAdapter();
    }

    /** IndicatorFragmentPagerAdapter: a(position) gives the fragment of a page. */
    public abstract static class a_2 extends b_2 {

        private final FragmentPagerAdapter pagerAdapter;

        public a_2(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return a_2.this.a(position);
                }

                @Override
                public int getCount() {
                    return a_2.this.a();
                }
            };
        }

        public abstract Fragment a(int position);

        @Override
        PagerAdapter pagerAdapter() {
            return pagerAdapter;
        }
    }

    /**
     * IndicatorViewPagerAdapter: b(position, convertView, container) gives the view of a page,
     * a(page) its position after a data change (PagerAdapter.getItemPosition).
     */
    public abstract static class c_2 extends b_2 {

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return c_2.this.a();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = c_2.this.b(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return c_2.this.a(object);
            }
        };

        public abstract View b(int position, View convertView, ViewGroup container);

        public int a(Object page) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        PagerAdapter pagerAdapter() {
            return pagerAdapter;
        }
    }
}
