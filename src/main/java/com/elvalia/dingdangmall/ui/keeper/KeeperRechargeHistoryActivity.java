/*
 * Shows the user's card recharge history in a pull-to-refresh list. initView sets up a
 * Material-style header on the refresh layout and builds the adapter, and initData hands that
 * adapter to the presenter, which delivers each response through notifyDataChanged. Each delivery
 * parses the response string into a page, appends its records, passes the page number back to the
 * presenter and refreshes the list.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.elvalia.dingdangmall.ui.keeper.contract.RecordListContract;
import com.elvalia.dingdangmall.ui.keeper.presenter.RecordListPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class KeeperRechargeHistoryActivity extends BaseNormalActivity<RecordListPresenter> implements RecordListContract.View2 {

    @BindView(R.id.lv_history)
    ListView mLvHistory;
    @BindView(R.id.ptr_history)
    PtrClassicFrameLayout mPtrHistory;
    private CommonAdapter historyAdapter;

    private List<CardDiscountHistory> histories = new ArrayList<>();

    /**
     * Opens the history screen from any activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, KeeperRechargeHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        MaterialHeader header = new MaterialHeader(appContext);
        // The header fills the width and wraps its height; 800 ms is both the minimum loading time
        // and the header close duration.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Pads the header 15 px above and below, links it to the frame and registers it as a UI
        // handler so it animates with the pull state.
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrHistory);
        mPtrHistory.setLoadingMinTime(800);
        mPtrHistory.setDurationToCloseHeader(800);
        mPtrHistory.setHeaderView(header);
        mPtrHistory.addPtrUIHandler(header);

        historyAdapter = new CommonAdapter<CardDiscountHistory>(this, R.layout.item_keeper_recharge_history, histories) {
            @Override
            public void convert(ViewHolder holder, CardDiscountHistory item) {
                holder.setText(R.id.tv_top, item.getName());
                holder.setText(R.id.tv_middle, item.getDesc());
                holder.setText(R.id.tv_money, item.getAmount());
                holder.setText(R.id.tv_date, item.getAddTime());
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean retry) {
                // A retry clears the list and sets the adapter again, so that page replaces the
                // old rows; otherwise rows are appended, for example 10 existing plus 10 new gives
                // 20.
                if (retry) {
                    histories.clear();
                    mLvHistory.setAdapter(historyAdapter);
                }
                CardDiscountHistoryAll page = CardDiscountHistoryAll.getAll(s);
                histories.addAll(page.getData());
                // The parsed page number goes back to the presenter before the list is redrawn.
                presenter.notifyPageChanged(page.getPage());
                historyAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void initData() {
        // The presenter receives the adapter here and drives all loading from then on.
        presenter.bindAdapter(historyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keeper_recharge_history;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new RecordListPresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        return mPtrHistory;
    }

    /**
     * Every event is ignored.
     */
    @Override
    public void handleEvent(Object... args) {

    }
}
