/*
 * Wraps another RecyclerView.Adapter and shows header views before its items and footer views
 * after them. Positions run headers first, then inner items shifted by the header count, then
 * footers. For example, with 2 headers, 3 items and 1 footer, getItemCount is 6; position 1 has
 * type 100001, position 3 is inner item 1, and position 5 is footer 0 with type 200000. Header and
 * footer views are stored by view type, so onCreateViewHolder finds them by type and
 * onBindViewHolder skips them; every other type is created and bound by the inner adapter. In a
 * grid, headers and footers take all spans.
 */
package com.elvalia.dingdangmall.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type keys: the i-th header gets 100000 + i and the i-th footer 200000 + i. The inner
     * adapter's own view types must avoid these keys, or onCreateViewHolder hands it a header or
     * footer view instead.
     */
    private static final int HEADER_VIEW_TYPE_BASE = 100000;
    private static final int FOOTER_VIEW_TYPE_BASE = 200000;
    private RecyclerView.Adapter innerAdapter;
    private SparseArrayCompat<View> headerViews;
    private SparseArrayCompat<View> footerViews;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.headerViews = new SparseArrayCompat<View>();
        this.footerViews = new SparseArrayCompat<View>();
        this.innerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (headerViews.get(viewType) != null) {
            holder = ViewHolder.wrap(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            holder = ViewHolder.wrap(parent.getContext(), footerViews.get(viewType));
        } else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // SparseArrayCompat keeps its keys sorted, and keys are added in increasing order, so
            // keyAt(position) is the type of the header added at that index.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            position = position - getHeaderCount() - getInnerItemCount();
            return footerViews.keyAt(position);
        } else {
            position = position - getHeaderCount();
            int itemViewType = innerAdapter.getItemViewType(position);
            return itemViewType;
        }
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Header and footer views are shown as they were passed in; nothing is bound to them.
            return;
        } else if (isFooterPosition(position)) {
            return;
        }
        position = position - getHeaderCount();
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        final int count = getHeaderCount() + getFooterCount() + getInnerItemCount();
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerViewHelper.bindGridLayout(innerAdapter, recyclerView, new RecyclerViewHelper.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // Headers and footers take layoutManager.getSpanCount() spans. Other positions use the
                // previous lookup when there is one, and 1 otherwise.
                final int viewType = HeaderAndFooterWrapper.this.getItemViewType(position);
                if (headerViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (footerViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter is told about every holder, header and footer ones included; only
        // header and footer holders are then passed to RecyclerViewHelper.setFullSpan.
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            RecyclerViewHelper.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // True for every position at or after the last inner item, so it also covers positions
        // beyond getItemCount().
        return position >= (getHeaderCount() + getInnerItemCount());
    }

    public void addHeaderView(View view) {
        // The key comes from the current size, so each new header goes after the earlier ones; no
        // change notification is sent here.
        headerViews.put(headerViews.size() + HEADER_VIEW_TYPE_BASE, view);
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + FOOTER_VIEW_TYPE_BASE, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }
}
