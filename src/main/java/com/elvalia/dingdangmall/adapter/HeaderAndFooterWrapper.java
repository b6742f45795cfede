package com.elvalia.dingdangmall.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps another RecyclerView adapter and puts fixed header views before its items and footer views
 * after them. Positions passed to the inner adapter are shifted by the header count.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A new header is keyed by this base plus the current header count, so the third header gets
     * view type 100002. Footers use 200000 in the same way. Inner adapter view types must not
     * match these keys, or those rows are built from the header or footer view.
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
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Headers are checked first, then footers. Only other view types reach innerAdapter.
        if (headerViews.a(viewType) != null) {
            holder = ViewHolder.wrap(parent.getContext(), headerViews.a(viewType));
        } else if (footerViews.a(viewType) != null) {
            holder = ViewHolder.wrap(parent.getContext(), footerViews.a(viewType));
        } else {
            holder = innerAdapter.b(parent, viewType);
        }
        return holder;
    }

    @Override
    public int b(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.e(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 inner items, position 7 becomes footer index 0.
            position = position - getHeaderCount() - getInnerItemCount();
            return footerViews.e(position);
        } else {
            position = position - getHeaderCount();
            int itemViewType = innerAdapter.b(position);
            return itemViewType;
        }
    }

    private int getInnerItemCount() {
        return innerAdapter.a();
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed, so there is nothing to bind for them.
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }
        position = position - getHeaderCount();
        innerAdapter.a(holder, position);
    }

    @Override
    public int a() {
        final int count = getHeaderCount() + getFooterCount() + getInnerItemCount();
        return count;
    }

    @Override
    public void a(RecyclerView recyclerView) {
        RecyclerViewHelper.bindGridLayout(innerAdapter, recyclerView, new RecyclerViewHelper.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // Headers and footers take layoutManager.c() spans. Other positions use the
                // previous lookup when there is one, and 1 otherwise.
                final int viewType = HeaderAndFooterWrapper.this.b(position);
                if (headerViews.a(viewType) != null) {
                    return layoutManager.c();
                } else if (footerViews.a(viewType) != null) {
                    return layoutManager.c();
                }
                if (oldLookup != null) {
                    return oldLookup.a(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void c(RecyclerView.ViewHolder holder) {
        // The inner adapter is told first, even for header and footer holders.
        innerAdapter.c(holder);
        int position = holder.e();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            RecyclerViewHelper.setFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // True for every position at or after the last inner item, so it also covers positions
        // beyond a().
        return position >= (getHeaderCount() + getInnerItemCount());
    }

    public void addHeaderView(View view) {
        headerViews.b(headerViews.b() + HEADER_VIEW_TYPE_BASE, view);
    }

    public void addFooterView(View view) {
        footerViews.b(footerViews.b() + FOOTER_VIEW_TYPE_BASE, view);
    }

    public int getHeaderCount() {
        return headerViews.b();
    }

    public int getFooterCount() {
        return footerViews.b();
    }
}
