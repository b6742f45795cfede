/*
 * Lets each row of a CommonAdapter ListView adapter have its own layout. getView asks the
 * ItemTypeProvider for the row's layout id and reuses the recycled view only when its ViewHolder
 * was built for that same layout. Otherwise it inflates, scales and wraps a new view before
 * convert fills it. The loader-facing methods only forward: pages go to onLoad, and getData
 * reports getExtra as a String.
 */
package com.elvalia.dingdangmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils;

import java.util.List;

/**
 * CommonAdapter whose rows have several layouts, chosen per item by an ItemTypeProvider. It also
 * receives pages from the list loader (notifyDataChanged(data, isRefresh) of the data-adapter
 * interface) and hands them to onLoad; getData() gives getExtra() as text.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class OrderListAdapter extends CommonAdapter<Object> {

    private final ItemTypeProvider typeProvider;

    public OrderListAdapter(Context context, List<?> items, ItemTypeProvider<?> typeProvider) {
        // Layout id 0 goes to the parent because every row's layout comes from typeProvider. The
        // list is used as given, through an unchecked cast.
        super(context, 0, (List<Object>) items);
        this.typeProvider = typeProvider;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so 0 from the provider becomes 1.
        return Math.max(1, typeProvider.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        return typeProvider.getItemViewType(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        int layoutId = typeProvider.getItemLayoutId(position, item);
        // A holder is reused only if it was made for the same layout. A missing tag or a different
        // layout inflates a new view.
        ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
        if (holder == null || holder.getLayoutId() != layoutId) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // Hook for subclasses on each newly inflated row, called before autoSize scales it.
            onItemViewInflated(itemView);
            AutoLayoutUtils.AutoLayoutHelper.autoSize(itemView);
            holder = new ViewHolder(context, itemView, parent, position);
            holder.setLayoutId(layoutId);
        } else {
            // A reused holder only needs its position updated; convert then rebinds all its data.
            holder.setPosition(position);
        }
        convert(holder, item);
        return holder.getItemView();
    }

    @Override
    public void notifyDataChanged(String data, boolean isRefresh) {
        onLoad(data, isRefresh);
    }

    @Override
    public String getData() {
        Object extra = getExtra();
        // A null extra gives null, not the text "null".
        return extra == null ? null : extra.toString();
    }

    /** A page of data from the loader; reset is true for a refresh (first page), false for a further page. */
    public abstract void onLoad(Object data, boolean reset);

    public abstract Object getExtra();
}
