/*
 * Shows the user's appointment history as a paged list inside a pull-to-refresh frame. initData
 * hands the adapter to the presenter's loadList. Each page comes back as a string through the
 * adapter's notifyDataChanged, which parses it, appends its rows to historyList and passes the
 * page number back to the presenter with notifyPageChanged. A refresh first empties the list and
 * attaches the adapter again.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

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
import com.elvalia.dingdangmall.model.WorkerAppointHistory;
import com.elvalia.dingdangmall.model.WorkerAppointHistoryAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointListContract;
import com.elvalia.dingdangmall.ui.workerappoint.presenter.ListPresenterImpl;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged history list with pull-to-refresh; the presenter delivers each page through the adapter's
 * notifyDataChanged(String, boolean).
 */
public class WorkerAppointHistoryActivity extends BaseNormalActivity<ListPresenterImpl>
        implements WorkerAppointListContract.ListView2 {

    @BindView(R.id.lv_history)
    ListView mLvHistory;
    @BindView(R.id.ptr_history)
    PtrClassicFrameLayout mPtrHistory;

    private CommonAdapter historyAdapter;
    /**
     * Backs historyAdapter and only grows between refreshes.
     */
    private List<WorkerAppointHistory> historyList = new ArrayList<>();

    public static void start(Activity from) {
        Intent intent = new Intent(from, WorkerAppointHistoryActivity.class);

        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_appoint_history;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The material header spans the full width with 15 px of padding above and below;
        // registering it as a UI handler lets it follow the pull.
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrHistory);
        // The refresh indicator stays up for at least 800 ms even when loading is fast, and the
        // header takes 800 ms to close.
        mPtrHistory.setLoadingMinTime(800);
        mPtrHistory.setDurationToCloseHeader(800);
        mPtrHistory.setHeaderView(header);
        mPtrHistory.addPtrUIHandler(header);

        historyAdapter = new CommonAdapter<WorkerAppointHistory>
                (this, R.layout.item_worker_appoint_history, historyList) {
            @Override
            public void convert(ViewHolder holder, WorkerAppointHistory history) {
                holder.setText(R.id.tv_no, history.getOrderNo());
                holder.setText(R.id.tv_phone, history.getUserPhone());
                holder.setText(R.id.tv_reward, history.getRewardAmount() + "元");
                holder.setText(R.id.tv_price, history.getAmount());
                holder.setText(R.id.tv_content, history.getDesc());
                holder.setText(R.id.tv_date, history.getAddTime());
            }

            @Override
            public void notifyDataChanged(String o, boolean b) {

                // 刷新时先清空旧数据
                if (b) {

                    historyList.clear();
                    // The list view gets its adapter only here, so no rows appear until a call
                    // arrives with the refresh flag set.
                    mLvHistory.setAdapter(historyAdapter);
                }

                // A refresh with 10 rows leaves 10 in the list, and a following non-refresh page
                // of 10 makes 20.
                WorkerAppointHistoryAll all = WorkerAppointHistoryAll.getAll(o);
                historyList.addAll(all.getData());
                // Passes the parsed page number back to the presenter.
                presenter.notifyPageChanged(all.getPage());
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return null;
            }
        };
    }

    @Override
    public void initData() {
        // Loading starts here; the adapter becomes the presenter's result target.
        presenter.loadList(historyAdapter);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new ListPresenterImpl(appContext);
    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        // The pull-to-refresh frame is handed to the base class as this screen's container.
        return mPtrHistory;
    }

    /**
     * No events are acted on here.
     */
    @Override
    public void handleEvent(Object... params) {
    }
}
