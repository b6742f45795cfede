/*
 * Static helpers for an adapter that wraps another. bindGridLayout forwards the attachment to the
 * wrapped adapter and replaces a GridLayoutManager's span lookup with one that passes each
 * position, the grid and the replaced lookup to the caller's callback. setFullSpan does the same
 * job for staggered grids, one view holder at a time.
 */
package com.elvalia.dingdangmall.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/** Span helpers for adapters that wrap another adapter (headers and footers spanning the full width). */
public final class RecyclerViewHelper {

    /** Decides the span size of a position; oldLookup is the lookup the grid had before (may be null). */
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * Only static methods; no instances.
     */
    private RecyclerViewHelper() {
    }

    /**
     * Tells innerAdapter it is attached to recyclerView and, for a GridLayoutManager, routes span
     * sizes through callback.
     */
    public static void bindGridLayout(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeCallback callback) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a new lookup; other layout managers are left as they are.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // Kept before it is replaced, so the callback can hand positions it does not handle to
            // the grid's earlier lookup.
            final GridLayoutManager.SpanSizeLookup oldLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(grid, oldLookup, position);
                }
            });
            grid.setSpanCount(grid.getSpanCount());
        }
    }

    /** In a StaggeredGridLayoutManager, makes holder's item take the full width. */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Other layout params are left alone, so this does nothing outside a staggered grid.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
