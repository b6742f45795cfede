/*
 * RecyclerView adapter that shows a caller-owned list with one item layout, and leaves each item's
 * content to convert. createItemViewHolder always inflates a new view through
 * ViewHolder.getViewHolder, passing a null convertView and position -1, then adds click listeners
 * and auto-sizes the view. bindItem stores the real position in the holder before convert runs.
 * Clicks go to a single ItemClickListener, with the adapter position and null as the third
 * argument. Like CommonAdapter, it implements IDataAdapter<String> with empty defaults.
 */
package com.elvalia.dingdangmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils;
import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

public abstract class RecyclerCommonAdapter<T> extends RecyclerView.Adapter implements IDataAdapter<String> {

    protected Context context;
    protected int layoutId;
    protected List<T> data;
    protected LayoutInflater inflater;
    private ItemClickListener onItemClickListener;

    public RecyclerCommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.getViewHolder(context, null, parent, layoutId, -1);
        setItemListeners(parent, holder, viewType);
        AutoLayoutUtils.AutoLayoutHelper.autoSize(holder.getItemView());
        return holder;
    }

    /**
     * Position reported to click listeners. The default is holder.getAdapterPosition(), which is
     * RecyclerView.NO_POSITION (-1) while the holder has no position; subclasses may override this
     * to map it.
     */
    protected int getAdapterPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected void setItemListeners(final ViewGroup parent, final ViewHolder holder, int viewType) {
        if (!isItemClickable(viewType)) {
            return;
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnItemClickListener also works for
                // holders created earlier.
                if (onItemClickListener != null) {
                    int position = getAdapterPosition(holder);
                    onItemClickListener.onItemClick(parent, v, null, position);
                }
            }
        });

        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int position = getAdapterPosition(holder);
                    return onItemClickListener.onItemLongClick(parent, v, null, position);
                }
                // Without a listener the long click is not consumed.
                return false;
            }
        });
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.setPosition(position);
        convert(holder, data.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders must be this package's ViewHolder, as createItemViewHolder returns.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * By default every view type gets click listeners; returning false for a type leaves its items
     * without them.
     */
    protected boolean isItemClickable(int viewType) {
        return true;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public abstract void convert(ViewHolder holder, T obj);

    @Override
    public int getItemCount() {
        return data.size();
    }

    // No list data is delivered here by default: the list is owned by the caller.
    @Override
    public void notifyDataChanged(String data, boolean isRefresh) {
    }

    @Override
    public String getData() {
        return null;
    }

}
