/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ScrollIndicatorView, a horizontally scrolling row of tabs. */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * ScrollIndicatorView: tabs in a HorizontalScrollView, scrolled so the selected one is in view.
 * setSplitAuto(true) lets the tabs share out the width when they are narrower than the view.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    final IndicatorStrip strip;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new IndicatorStrip(context) {
            @Override
            protected void onSelectionChanged(int position) {
                scrollToTab(position);
            }
        };
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        strip.setSplitAuto(splitAuto);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        strip.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return strip.getIndicatorAdapter();
    }

    @Override
    public void setCurrentItem(int item) {
        strip.setCurrentItem(item);
    }

    @Override
    public int getCurrentItem() {
        return strip.getCurrentItem();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        strip.setOnItemSelectListener(listener);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        strip.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        strip.setScrollBar(scrollBar);
    }

    private void scrollToTab(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = strip.getChildAt(position);
                if (tab != null) {
                    int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                    smoothScrollTo(Math.max(0, x), 0);
                }
            }
        });
    }
}
