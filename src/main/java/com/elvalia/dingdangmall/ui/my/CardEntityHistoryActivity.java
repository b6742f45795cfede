/*
 * Shows a pull-to-refresh list of card history entries, with paging handled by PagedCardPresenter.
 * initView builds the Material header and an adapter over historyList. initData hands that adapter
 * to the presenter, which calls back into notifyDataChanged with a string. notifyDataChanged
 * parses that string with CardEntityHistoryAll.getAll, appends the entries, passes the page info
 * back to the presenter and redraws the list. getContainer returns the refresh layout, as
 * RecordListContract.View2 requires.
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
import com.elvalia.dingdangmall.model.CardEntityHistory;
import com.elvalia.dingdangmall.model.CardEntityHistoryAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.account.PagedCardPresenter;
import com.elvalia.dingdangmall.ui.my.contract.RecordListContract;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class CardEntityHistoryActivity extends BaseNormalActivity <PagedCardPresenter> implements RecordListContract.View2 {

    //操作视图
    @BindView(R.id.lv_history)
    ListView mLvHistory;
    @BindView(R.id.ptr_history)
    PtrClassicFrameLayout mPtrHistory;

    //业务对象
    private CommonAdapter adapter;
    /**
     * Shared backing list: the adapter renders it and notifyDataChanged clears and fills it, so it
     * must stay the same instance.
     */
    private List<CardEntityHistory> historyList = new ArrayList<>();

    /**
     * Starts this screen with no extras; nothing here reads the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CardEntityHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_entity_history;
    }

    @Override
    public void handleEvent(Object... objs) {
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // The header gets 15 px of top and bottom padding. It is registered both as the header
        // view and as a UI handler, so it also receives pull and refresh state changes.
        MaterialHeader mh = new MaterialHeader(appContext);
        final PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        mh.setLayoutParams(lp);
        mh.setPadding(0, 15, 0, 15);
        mh.setPtrFrameLayout(mPtrHistory);
        // The refresh indicator stays up at least 800 ms, and the header takes 800 ms to close,
        // even if data arrives sooner.
        mPtrHistory.setLoadingMinTime(800);
        mPtrHistory.setDurationToCloseHeader(800);
        mPtrHistory.setHeaderView(mh);
        mPtrHistory.addPtrUIHandler(mh);

        // Each row reuses the worker income item layout with its top text hidden, and shows the
        // description, amount and add time.
        adapter = new CommonAdapter<CardEntityHistory>(this, R.layout.item_worker_income_detail, historyList) {
            @Override
            public void convert(ViewHolder holder, CardEntityHistory entity) {
                holder.setVisible(R.id.tv_top, false);
                holder.setText(R.id.tv_middle, entity.getDesc());
                holder.setText(R.id.tv_money, entity.getAmount());
                holder.setText(R.id.tv_date, entity.getAddTime());
            }

            @Override
            public void notifyDataChanged(String orderNo, boolean goIntent) {
                // When goIntent is true, the list is emptied and the adapter reattached, so the
                // result replaces the current contents. When it is false, the new page is appended
                // to the entries already shown.
                if (goIntent) {
                    historyList.clear();
                    mLvHistory.setAdapter(adapter);
                }
                CardEntityHistoryAll all = CardEntityHistoryAll.getAll(orderNo);
                historyList.addAll(all.getData());
                // The parsed page info goes back to the presenter for its paging.
                presenter.notifyPageChanged(all.getPage());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return extraParam();
            }

            public String extraParam() {
                return null;
            }
        };
    }

    @Override
    public void initData() {
        // Must run after initView, because the adapter it passes is created there.
        presenter.initList(adapter);
    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        return mPtrHistory;
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new PagedCardPresenter(appContext);
    }
}
