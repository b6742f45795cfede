/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: IndicatorViewPager under its real names. */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/** IndicatorViewPager: setAdapter as a(adapter) of com.shizhefei.view.indicator.c. */
public class IndicatorViewPager extends c {

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        super(indicator, viewPager);
    }

    public void setAdapter(c.b_2 adapter) {
        a(adapter);
    }

    /** getCount, getViewForTab and getFragmentForPage for c.a_2's a(), a(int, View, ViewGroup), a(int). */
    public abstract static class IndicatorFragmentPagerAdapter extends c.a_2 {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public int a() {
            return getCount();
        }

        @Override
        public View a(int position, View convertView, ViewGroup container) {
            return getViewForTab(position, convertView, container);
        }

        @Override
        public Fragment a(int position) {
            return getFragmentForPage(position);
        }
    }
}
