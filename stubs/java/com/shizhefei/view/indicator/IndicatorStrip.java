/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: the horizontal row of tabs behind every indicator view. */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * A LinearLayout holding one tab view per adapter item. In fixed mode every tab gets an equal
 * share of the width; otherwise tabs keep their own width, and with split-auto they share out
 * any width left over.
 */
public class IndicatorStrip extends LinearLayout implements Indicator {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorAdapter adapter;
    private int selected;
    private OnItemSelectedListener itemSelectedListener;
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private boolean fixed;
    private boolean splitAuto;
    private boolean itemClickable = true;
    /** Set while a page is being dragged: the page left of the bar and how far to the next. */
    private int scrollPosition = -1;
    private float scrollOffset;
    /** Set by a view pager binding: moves the pager when a tab is clicked. */
    OnItemSelectedListener pagerListener;

    public IndicatorStrip(Context context) {
        this(context, null);
    }

    public IndicatorStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void setFixed(boolean fixed) {
        this.fixed = fixed;
        applyTabWidths();
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        applyTabWidths();
    }

    void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int k = 0; k < count; k++) {
            View tab = adapter.getView(k, null, this);
            final int position = k;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                    : params != null ? new LayoutParams(params)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, lp);
        }
        applyTabWidths();
        if (selected >= count) {
            selected = Math.max(0, count - 1);
        }
        scrollPosition = -1;
        refreshSelection();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public void setCurrentItem(int item) {
        selected = item;
        scrollPosition = -1;
        refreshSelection();
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
        refreshSelection();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** Follows a page drag: the tabs on both sides are styled by how far the drag has gone. */
    void onPageScrolled(int position, float offset) {
        int count = getChildCount();
        if (offset <= 0f || offset >= 1f || position < 0 || position + 1 >= count) {
            return;
        }
        scrollPosition = position;
        scrollOffset = offset;
        if (transitionListener != null) {
            for (int k = 0; k < count; k++) {
                float percent = k == position ? 1f - offset : k == position + 1 ? offset : 0f;
                transitionListener.onTransition(getChildAt(k), k, percent);
            }
        }
        invalidate();
    }

    void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollPosition = -1;
            refreshSelection();
        }
    }

    /** Called after the selection changed. */
    protected void onSelectionChanged(int position) {
    }

    private void onTabClicked(int position) {
        if (!itemClickable || position == selected) {
            return;
        }
        int preSelect = selected;
        setCurrentItem(position);
        View tab = getChildAt(position);
        if (pagerListener != null) {
            pagerListener.onItemSelected(tab, position, preSelect);
        }
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(tab, position, preSelect);
        }
    }

    private void refreshSelection() {
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            View tab = getChildAt(k);
            boolean isSelected = k == selected;
            tab.setSelected(isSelected);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, k, isSelected ? 1f : 0f);
            }
        }
        invalidate();
        if (selected >= 0 && selected < count) {
            onSelectionChanged(selected);
        }
    }

    private void applyTabWidths() {
        for (int k = 0; k < getChildCount(); k++) {
            View tab = getChildAt(k);
            LayoutParams lp = (LayoutParams) tab.getLayoutParams();
            if (fixed) {
                lp.width = 0;
                lp.weight = 1f;
            } else {
                lp.weight = splitAuto ? 1f : 0f;
            }
            tab.setLayoutParams(lp);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (scrollBar == null || selected < 0 || selected >= count) {
            return;
        }
        float[] bounds = barBounds(getChildAt(selected));
        if (scrollPosition >= 0 && scrollPosition + 1 < count) {
            float[] from = barBounds(getChildAt(scrollPosition));
            float[] to = barBounds(getChildAt(scrollPosition + 1));
            bounds[0] = from[0] + (to[0] - from[0]) * scrollOffset;
            bounds[1] = from[1] + (to[1] - from[1]) * scrollOffset;
        }
        int height = getHeight();
        int barHeight = scrollBar.getHeight(height);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
                top = 0;
                break;
            case CENTENT:
                top = (height - barHeight) / 2f;
                break;
            default:
                top = height - barHeight;
                break;
        }
        barPaint.setColor(scrollBar.getColor());
        canvas.drawRect(bounds[0], top, bounds[1], top + barHeight, barPaint);
    }

    /** The bar spans the tab, or only its text when the tab is a TextView. */
    private static float[] barBounds(View tab) {
        float left = tab.getLeft();
        float right = tab.getRight();
        if (tab instanceof TextView) {
            TextView textView = (TextView) tab;
            CharSequence text = textView.getText();
            float textWidth = text == null ? 0 : textView.getPaint().measureText(text.toString());
            if (textWidth > 0 && textWidth < right - left) {
                float center = (left + right) / 2f;
                left = center - textWidth / 2f;
                right = center + textWidth / 2f;
            }
        }
        return new float[]{left, right};
    }
}
