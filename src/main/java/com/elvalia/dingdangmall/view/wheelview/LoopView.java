/*
 * A wheel picker drawn by hand. The items list, selectedIndex and dragOffset together decide each
 * row's position. Touch events change dragOffset while a finger moves. settle turns the offset
 * into a new selectedIndex on release and tells the listener. setItems should come before
 * setInitPosition, because the position is checked against the current items.
 */
package com.elvalia.dingdangmall.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items are drawn as a vertical column with the selected one in the middle
 * row between two lines (five rows visible). Dragging moves the column; on release it snaps to
 * the nearest item and, if that is a new item, tells the listener. No wrap-around.
 */
public class LoopView extends View {

    /**
     * Sets the measured height: five row heights plus vertical padding.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int OTHER_COLOR = 0xFFAFAFAF;
    private static final int LINE_COLOR = 0xFFD5D5D5;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A private copy, so changing the caller's list later has no effect until setItems is called
     * again.
     */
    private final List<String> items = new ArrayList<String>();
    private LoopViewListener listener;
    /**
     * Always 0 for an empty list, otherwise within the items' range.
     */
    private int selectedIndex;
    /** Drag distance in pixels; positive moves the column down (towards earlier items). */
    private float dragOffset;
    /**
     * Finger y from the previous event, so each move adds only the new distance.
     */
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre alignment makes the x passed to drawText the middle of the text.
        selectedPaint.setColor(SELECTED_COLOR);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(OTHER_COLOR);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        // Default size; it also computes the first row height and the measured size.
        setTextSize(16);
    }

    /** Replaces the items; the selection is kept if still in range, otherwise reset to 0. */
    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // A selection past the new end resets to 0: index 4 with three new items gives 0. An empty
        // list also gives 0. The listener is not told.
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        dragOffset = 0;
        // Layout is redone because the width depends on the widest item.
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        // Checked against the current items, so calling this before setItems accepts only 0:
        // position 3 with no items gives 0. The listener is not told.
        selectedIndex = position < 0 || position >= Math.max(1, items.size()) ? 0 : position;
        dragOffset = 0;
        invalidate();
    }

    /** Index of the item in the middle row. */
    public int getSelectedItem() {
        return selectedIndex;
    }

    public void setListener(LoopViewListener listener) {
        this.listener = listener;
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        // Converts sp to pixels with the display metrics, so the text follows the user's font
        // scale.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        selectedPaint.setTextSize(px);
        otherPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /** Padding in pixels around the column. */
    public void setItemPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void refreshView() {
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        // Rows are 2.2 text heights: at 16sp and density 2, the 32px text gives 70.4px rows and
        // 352px for five rows.
        return selectedPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, selectedPaint.measureText(item == null ? "" : item));
        }
        // Width is the widest item plus padding; resolveSize then applies the parent's limits.
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        // The column is centred in the area inside the padding.
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The two lines sit half a row above and below the centre, framing the middle row.
        canvas.drawLine(getPaddingLeft(), centerY - row / 2, getWidth() - getPaddingRight(), centerY - row / 2, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + row / 2, getWidth() - getPaddingRight(), centerY + row / 2, linePaint);
        // Shifts the baseline so the glyphs sit centred on y; ascent is negative, so this is about
        // half the text height.
        float textOffset = -(selectedPaint.descent() + selectedPaint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // The selected item sits at the centre, and each other item is one row further per
            // index step, moved by the current drag.
            float y = centerY + (i - selectedIndex) * row + dragOffset;
            // Items more than a row outside the view are skipped, so a long list costs only the
            // visible rows.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            // The dark paint follows whichever item is within half a row of the centre, so the
            // highlight moves during a drag before settle commits it.
            boolean inMiddle = Math.abs(y - centerY) < row / 2;
            String text = items.get(i) == null ? "" : items.get(i);
            canvas.drawText(text, centerX, y + textOffset, inMiddle ? selectedPaint : otherPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // The column cannot be dragged past its first or last item.
                dragOffset = Math.max(-(items.size() - 1 - selectedIndex) * row, Math.min(selectedIndex * row, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                // Other actions, such as extra pointers, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    /**
     * Commits a drag: it rounds the offset to whole rows, moves the selection by that many, and
     * clears the offset.
     */
    private void settle() {
        if (items.isEmpty()) {
            dragOffset = 0;
            return;
        }
        // Dragging up gives a negative offset and later items: -100px with 70px rows is 1.43,
        // which rounds to 1, one item on. Under half a row snaps back.
        int moved = Math.round(-dragOffset / rowHeight());
        // Clamped again, in case the offset was set while the list was changing.
        int index = Math.max(0, Math.min(items.size() - 1, selectedIndex + moved));
        dragOffset = 0;
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        invalidate();
        // The listener hears only real changes; a drag that snaps back is silent.
        if (changed && listener != null) {
            listener.onItemSelected(index);
        }
    }
}
