/*
 * Extends RecyclerCommonAdapter to several item layouts chosen by a ViewTypeProvider.
 * getItemViewType asks typeSupport.getItemLayoutIdAt for the item's type. createItemViewHolder
 * passes that type to typeSupport.getItemViewTypeAt to get the layout to inflate, then adds the
 * same click listeners and auto-sizing as the base class. The base layout id is -1 because each
 * layout comes from typeSupport, and the constructor rejects a null typeSupport with
 * IllegalArgumentException.
 */
package com.elvalia.dingdangmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils;

import java.util.List;

public abstract class RecyclerMultiCommonAdapter<T> extends RecyclerCommonAdapter {

    protected ViewTypeProvider<T> typeSupport;

    public RecyclerMultiCommonAdapter(Context context, List<T> data, ViewTypeProvider<T> typeSupport) {
        super(context, -1, data);
        this.typeSupport = typeSupport;
        if (this.typeSupport == null) {
            throw new IllegalArgumentException("the mRecyclerMultiTypeSupport can not be null.");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (typeSupport != null) {
            return typeSupport.getItemLayoutIdAt(position, (T) data.get(position));
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (typeSupport == null) {
            return super.createItemViewHolder(parent, viewType);
        } else {
            final int layoutId = typeSupport.getItemViewTypeAt(viewType);
            final ViewHolder holder = ViewHolder.getViewHolder(context, null, parent, layoutId, -1);
            setItemListeners(parent, holder, viewType);
            AutoLayoutUtils.AutoLayoutHelper.autoSize(holder.getItemView());
            return holder;
        }
    }

}
