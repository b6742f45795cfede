/*
 * Shows the user's discount-card history as a paged list with pull-to-refresh. initView sets up a
 * material-style pull header and an adapter over the histories list. initData hands that adapter
 * to PagedListPresenter, which loads the pages. Each server response comes back through the
 * adapter's notifyDataChanged. A refresh empties the list first, then the parsed records are
 * appended and the presenter is told the new page. Every row shows a record's name, description,
 * amount and time.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CardDiscountHistory;
import com.elvalia.dingdangmall.model.CardDiscountHistoryAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.account.PagedListPresenter;
import com.elvalia.dingdangmall.ui.my.contract.RefreshListContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives results through RefreshListContract.View2, and its container is the pull-to-refresh
 * layout.
 */
public class CardDiscountHistoryActivity extends BaseNormalActivity<PagedListPresenter> implements RefreshListContract.View2 {

    @BindView(R.id.lv_history)
    ListView mLvHistory;
    @BindView(R.id.ptr_history)
    PtrClassicFrameLayout mPtrHistory;

    private CommonAdapter<CardDiscountHistory> historyAdapter;

    /**
     * The adapter holds this exact list, so it is changed in place and never replaced.
     */
    private List<CardDiscountHistory> histories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_discount_history;
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,CardDiscountHistoryActivity.class));
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        // Hands the pull-to-refresh layout to the base class as the content container.
        return mPtrHistory;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels, so the header gets 15 pixels of space above and below.
        int padding = 15;
        header.setPadding(0, padding, 0, padding);
        header.setPtrFrameLayout(mPtrHistory);
        // The loading state lasts at least 800 ms, and the header takes 800 ms to close.
        mPtrHistory.setLoadingMinTime(800);
        mPtrHistory.setDurationToCloseHeader(800);
        mPtrHistory.setHeaderView(header);
        // The header is also registered as a UI handler so it is told the pull and refresh states
        // it draws.
        mPtrHistory.addPtrUIHandler(header);
        // Reuses the row layout item_worker_income_detail. bindItem fills its four text fields.
        historyAdapter = new CommonAdapter<CardDiscountHistory>(this, R.layout.item_worker_income_detail, histories) {
            @Override
            public void convert(ViewHolder holder, CardDiscountHistory cardDiscountHistory) {
                bindItem(holder, cardDiscountHistory);
            }

            @Override
            public void notifyDataChanged(String response, boolean isRefresh) {
                // On refresh, the old records are dropped and the adapter is set on the list again
                // before the new page is added.
                if (isRefresh) {
                    histories.clear();
                    mLvHistory.setAdapter(historyAdapter);
                }
                // Parses the whole response. getData must not return null, or addAll throws.
                CardDiscountHistoryAll all = CardDiscountHistoryAll.getAll(response);
                histories.addAll(all.getData());
                // Passes the page from the response back so the presenter can work out the next
                // request.
                presenter.notifyPageChanged(all.getPage());
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return getParam();
            }

            public void bindItem(ViewHolder holder, CardDiscountHistory history) {
                holder.setText(R.id.tv_top, history.getName());
                holder.setText(R.id.tv_middle, history.getDesc());
                holder.setText(R.id.tv_money, history.getAmount());
                holder.setText(R.id.tv_date, history.getAddTime());
            }

            // Always null, so getData gives the presenter no extra parameters.
            public String getParam() {
                return null;
            }
        };
    }

    @Override
    public void initData() {
        // Starts loading. Everything after this comes back through the adapter's
        // notifyDataChanged.
        presenter.initList(historyAdapter);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new PagedListPresenter(appContext);
    }
}
