/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: Indicator, a row of tabs with one selected. */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Indicator: shows one tab view per adapter item, marks the selected one (View.setSelected),
 * tells the OnItemSelectedListener when a click selects another tab, lets an
 * OnTransitionListener style each tab by how selected it is, and draws an optional scroll bar
 * under the selected tab.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    void setCurrentItem(int item);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /** The tab views. */
    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup container);
    }

    interface OnItemSelectedListener {

        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** OnTransitionListener: onTransition(tab, position, selectPercent), selectPercent 1 = selected, 0 = not. */
    interface OnTransitionListener {

        void onTransition(View view, int position, float selectPercent);
    }
}
