/*
 * A RecyclerView that must be given a StaggeredGridLayoutManager; getFirstVisiblePosition asks
 * that manager for the first visible position in each span and returns the smallest.
 */
package com.elvalia.dingdangmall.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/** RecyclerView laid out by a StaggeredGridLayoutManager that can tell the adapter position of its first visible item. */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adapter position of the first visible item of its StaggeredGridLayoutManager (the smallest
     * over its spans), or RecyclerView.NO_POSITION (-1) when nothing is shown.
     */
    public int getFirstVisiblePosition() {
        // The cast throws ClassCastException if any other layout manager is set, and a null result
        // array lets the manager allocate one with a slot per span.
        int[] positions = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstVisibleItemPositions(null);
        int first = NO_POSITION;
        for (int position : positions) {
            // Spans with nothing visible report NO_POSITION and are skipped, so [5, 3, -1] gives
            // 3.
            if (position != NO_POSITION && (first == NO_POSITION || position < first)) {
                first = position;
            }
        }
        return first;
    }
}
