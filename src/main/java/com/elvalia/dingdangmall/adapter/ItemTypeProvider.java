/*
 * Per-position choice of layout and view type for a ListView adapter. The adapter inflates the
 * layout and recycles rows by view type.
 */
package com.elvalia.dingdangmall.adapter;

/** Row layouts of a multi-type ListView adapter (OrderListAdapter). */
public interface ItemTypeProvider<T> {

    /** Layout resource of the row at position. */
    int getItemLayoutId(int position, T item);

    /** View type of the row at position, from 0 to getViewTypeCount() - 1; rows of one type share a layout. */
    int getItemViewType(int position, T item);

    /**
     * Number of distinct view types. OrderListAdapter uses at least 1 even when this returns 0.
     */
    int getViewTypeCount();
}
