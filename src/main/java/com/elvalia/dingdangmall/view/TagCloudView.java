/*
 * A ViewGroup that turns a list of strings into outlined TextViews and flows them left to right,
 * wrapping to a new row when the next tag would not fit. setTags rebuilds every child; onMeasure
 * and onLayout walk the children with the same wrapping rule, so measured height and laid-out rows
 * match.
 */
package com.elvalia.dingdangmall.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalia.dingdangmall.util.DensityUtils;

import java.util.List;

/**
 * Shows one small outlined TextView per tag, laid out left to right and wrapped onto new lines
 * when a row is full.
 */
public class TagCloudView extends ViewGroup {

    private static final int NORMAL_COLOR = 0xFF999999;

    /**
     * Gap both between tags on a row and between rows.
     */
    private final int spacing;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = DensityUtils.dp2px(context, 5);
    }

    public void setTags(List<String> tags) {
        setTags(tags, null, NORMAL_COLOR);
    }

    /**
     * Shows tags; those containing keyword (when it is not empty) are drawn in highlightColor,
     * the others in grey.
     */
    public void setTags(List<String> tags, String keyword, int highlightColor) {
        // Old tags are always removed first, so each call replaces the shown set, and null leaves
        // it empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag == null) {
                continue;
            }
            // Matching is a case-sensitive substring test: keyword "洗" highlights "洗衣" but an
            // empty keyword highlights nothing.
            boolean highlighted = keyword != null && keyword.length() > 0 && tag.contains(keyword);
            addView(createTagView(tag, highlighted ? highlightColor : NORMAL_COLOR));
        }
    }

    private TextView createTagView(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(color);
        int paddingX = DensityUtils.dp2px(getContext(), 6);
        int paddingY = DensityUtils.dp2px(getContext(), 2);
        view.setPadding(paddingX, paddingY, paddingX, paddingY);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(DensityUtils.dp2px(getContext(), 2));
        // At least 1 px so the outline never vanishes on low-density screens.
        outline.setStroke(Math.max(1, DensityUtils.dp2px(getContext(), 0.5f)), color);
        view.setBackgroundDrawable(outline);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no limit, so all tags stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each tag is capped at the row width, so a tag longer than a row fits on a row of its
            // own.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // lineWidth > 0 means the first tag of a row never wraps, even if it fills the row.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                totalHeight += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Spacing is added only between tags, not before the first, e.g. widths 40 and 60 with
            // spacing 10 make a row of 110.
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added here because rows are only added to totalHeight when the next row
        // starts.
        totalHeight += lineHeight;
        // resolveSize respects the parent's limits: EXACTLY uses the parent's size, AT_MOST takes
        // the smaller.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous tag, so this is the same test as
            // in onMeasure and rows break at the same tags.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // x moves past the tag and one gap, ready for the next tag on this row.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
