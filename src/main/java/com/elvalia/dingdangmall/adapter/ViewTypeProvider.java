package com.elvalia.dingdangmall.adapter;

/**
 * Row types of a RecyclerMultiCommonAdapter. getItemLayoutIdAt gives the view type of an item
 * (commonly its layout id itself); getItemViewTypeAt turns such a view type back into the layout
 * resource to inflate.
 */
public interface ViewTypeProvider<T> {

    /** View type of the item at position. */
    int getItemLayoutIdAt(int position, T item);

    /** Layout resource for viewType. */
    int getItemViewTypeAt(int viewType);
}
