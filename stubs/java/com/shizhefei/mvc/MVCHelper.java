/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: MVCHelper, which loads pages from a data source into a data adapter. */
package com.shizhefei.mvc;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * MVCHelper: setDataSource and setAdapter set the two ends, refresh() refreshes, destory() (the
 * library's spelling) destroys.
 * A refresh hands its data to adapter.notifyDataChanged(data, true); when a list, grid or
 * RecyclerView content view is scrolled to its end while the source has more, the next page goes
 * to adapter.notifyDataChanged(data, false). Results are delivered on the main thread; failures
 * are logged and end the refresh state.
 */
public class MVCHelper<T> {

    private static final String TAG = "MVCHelper";

    private final View contentView;
    private final PtrFrameLayout refreshLayout;
    private IAsyncDataSource<T> dataSource;
    private IDataAdapter<T> adapter;
    private Load refreshLoad;
    private Load moreLoad;
    private boolean refreshedOnce;
    private boolean destroyed;
    private View scrollWatched;

    /**
     * @param contentView   the view showing the data, or null to use the refresh layout's content
     * @param refreshLayout the pull-to-refresh layout, or null when there is none
     */
    protected MVCHelper(View contentView, PtrFrameLayout refreshLayout) {
        this.contentView = contentView;
        this.refreshLayout = refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refresh();
                }
            });
        }
        watchScrolling(content());
    }

    public void setDataSource(IAsyncDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    /** Also shows a list or RecyclerView adapter in the content view. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(IDataAdapter<T> adapter) {
        this.adapter = adapter;
        View content = content();
        if (content instanceof AbsListView && adapter instanceof ListAdapter) {
            ((AbsListView) content).setAdapter((ListAdapter) adapter);
        } else if (content instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView) content).setAdapter((RecyclerView.Adapter) adapter);
        }
        watchScrolling(content);
    }

    /** Cancels any running load and asks the source for the first page. */
    public void refresh() {
        if (destroyed || dataSource == null) {
            endRefreshState();
            return;
        }
        watchScrolling(content());
        cancel(refreshLoad);
        cancel(moreLoad);
        moreLoad = null;
        Load load = new Load(true);
        refreshLoad = load;
        try {
            load.handle = dataSource.refresh(load);
        } catch (Exception e) {
            load.sendError(e);
        }
    }

    /** Cancels running loads; nothing is delivered afterwards. */
    public void destory() {
        destroyed = true;
        cancel(refreshLoad);
        cancel(moreLoad);
        refreshLoad = null;
        moreLoad = null;
    }

    private void loadMore() {
        if (destroyed || dataSource == null || adapter == null || !refreshedOnce
                || refreshLoad != null || moreLoad != null || !dataSource.hasMore()) {
            return;
        }
        Load load = new Load(false);
        moreLoad = load;
        RequestHandle handle;
        try {
            handle = dataSource.loadMore(load);
        } catch (Exception e) {
            load.sendError(e);
            return;
        }
        if (handle == null) {
            // The source had nothing to load.
            load.cancelled = true;
            if (moreLoad == load) {
                moreLoad = null;
            }
            return;
        }
        load.handle = handle;
    }

    private View content() {
        if (contentView != null) {
            return contentView;
        }
        return refreshLayout == null ? null : refreshLayout.getContentView();
    }

    private void watchScrolling(View content) {
        if (content == null || content == scrollWatched) {
            return;
        }
        if (content instanceof AbsListView) {
            scrollWatched = content;
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    int count = view.getCount();
                    if (scrollState == SCROLL_STATE_IDLE && count > 0
                            && view.getLastVisiblePosition() >= count - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                }
            });
        } else if (content instanceof RecyclerView) {
            scrollWatched = content;
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    boolean atEnd = layoutManager != null && layoutManager.canScrollHorizontally()
                            ? !recyclerView.canScrollHorizontally(1)
                            : !recyclerView.canScrollVertically(1);
                    if (atEnd) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void endRefreshState() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    private void cancel(Load load) {
        if (load == null || load.done) {
            return;
        }
        load.cancelled = true;
        if (load.handle != null) {
            load.handle.cancel();
        }
    }

    /** One refresh or load-more request; it is also the sender handed to the data source. */
    private final class Load implements ResponseSender<T> {
        final boolean refresh;
        volatile boolean cancelled;
        boolean done;
        RequestHandle handle;

        Load(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void sendData(final T data) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    finish(data, null);
                }
            });
        }

        @Override
        public void sendError(final Exception exception) {
            UiThread.run(new Runnable() {
                @Override
                public void run() {
                    finish(null, exception);
                }
            });
        }

        @Override
        public void sendProgress(long current, long total, Object extra) {
            // No progress is shown for page loads.
        }

        private void finish(T data, Exception exception) {
            if (done || cancelled || destroyed) {
                return;
            }
            done = true;
            if (refresh) {
                if (refreshLoad == this) {
                    refreshLoad = null;
                }
            } else if (moreLoad == this) {
                moreLoad = null;
            }
            try {
                // The adapter's isEmpty() is never consulted and a failure is only logged, so no
                // empty, failure or retry view is shown, where the library's load views show one.
                if (exception == null) {
                    if (refresh) {
                        refreshedOnce = true;
                    }
                    if (adapter != null) {
                        adapter.notifyDataChanged(data, refresh);
                    }
                } else {
                    Log.w(TAG, (refresh ? "refresh" : "load more") + " failed", exception);
                }
            } finally {
                if (refresh) {
                    endRefreshState();
                }
            }
        }
    }
}
