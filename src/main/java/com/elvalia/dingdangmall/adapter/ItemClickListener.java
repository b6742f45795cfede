/*
 * Listener an adapter calls for item clicks. Only onItemClick must be implemented, and long clicks
 * are not consumed unless onItemLongClick is overridden.
 */
package com.elvalia.dingdangmall.adapter;

import android.view.View;
import android.view.ViewGroup;

/** Item clicks of a RecyclerCommonAdapter: parent is the RecyclerView, data the item (may be null), position its adapter position. */
public abstract class ItemClickListener {

    public abstract void onItemClick(ViewGroup parent, View view, Object data, int position);

    /** Returns true if the long click was consumed; by default it is not. */
    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
        return false;
    }
}
