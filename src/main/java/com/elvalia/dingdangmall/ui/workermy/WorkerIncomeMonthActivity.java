/*
 * Shows a worker's monthly income as a pull-to-refresh list and opens the detail screen for a
 * tapped month. initView builds the refresh header and a list adapter whose rows come from the
 * shared incomes list, and initData asks the presenter to load using that adapter. The adapter's
 * getData and notifyDataChanged delegate to getPageKey and showPage, which refill incomes from
 * WorkerIncomeMonth.getList and refresh the list. Tapping the header text opens
 * WorkerEvalueRootActivity.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerIncomeMonth;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerIncomeContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerIncomePresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 月度收益
 */
public class WorkerIncomeMonthActivity extends BaseNormalActivity<WorkerIncomePresenter> implements WorkerIncomeContract.WorkerIncomeView {

    @BindView(R.id.tv_evalue)
    TextView mTvEvalue;
    @BindView(R.id.lv_month)
    ListView mLvMonth;
    @BindView(R.id.ptr_month)
    PtrClassicFrameLayout mPtrMonth;
    private CommonAdapter adapter;
    /**
     * Backing list shared by the adapter and the click handler, so a row's position maps straight
     * to an entry here.
     */
    private List<WorkerIncomeMonth> incomes = new ArrayList<>();

    /**
     * Starts the screen with no extras; everything shown is loaded after it starts.
     */
    public static void start(Activity activty){
        activty.startActivity(new Intent(activty, WorkerIncomeMonthActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_income_month;
    }

    public void initData(Object... params) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Pull-to-refresh header: full width and wrap-content height, with 15px vertical padding.
        final MaterialHeader header = new MaterialHeader(appContext);
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrMonth);
        // The loading indicator stays up at least 800 ms even if data arrives sooner, and the
        // header then takes 800 ms to close.
        mPtrMonth.setLoadingMinTime(800);
        mPtrMonth.setDurationToCloseHeader(800);
        mPtrMonth.setHeaderView(header);
        // Registering the header as a UI handler means it receives pull and refresh state changes
        // as well as being shown.
        mPtrMonth.addPtrUIHandler(header);

        adapter = new CommonAdapter(this, R.layout.item_worker_income_month, incomes) {
            @Override
            public String getData() {
                return getPageKey();
            }

            @Override
            public void notifyDataChanged(String data, boolean refresh) {
                showPage(data, refresh);
            }

            @Override
            public void convert(ViewHolder holder, Object item) {
                fillItem(holder, (WorkerIncomeMonth) item);
            }

            public void fillItem(ViewHolder holder, WorkerIncomeMonth income) {
                // Hours, score and reward are shown the same way for every month; only the month,
                // money and reason views depend on status.
                holder.setText(R.id.tv_hour, income.getManHour() + "小时");
                holder.setText(R.id.tv_score, income.getAmount() + "分");
                holder.setText(R.id.tv_reward, "¥" + income.getReward());
                // Status 1 shows grey text, "（出账中）" after the month, the "(当前)" score title, "未结算"
                // in place of the money and the reason line. Both branches set the same views, so
                // a reused row never keeps the other state's colours or text.
                if (income.getStatus() == 1) {
                    holder.setTextColorRes(R.id.tv_month, R.color.grey_99);
                    holder.setText(R.id.tv_month, income.getMonth() + "（出账中）");
                    holder.setText(R.id.tv_score_title, "服务分(当前)");
                    holder.setTextColorRes(R.id.tv_money_title, R.color.grey_99);
                    holder.setTextColorRes(R.id.tv_money, R.color.grey_99);
                    holder.setText(R.id.tv_money, "未结算");
                    holder.setVisible(R.id.tv_reason, true);
                    holder.setText(R.id.tv_reason, income.getReason());
                } else {
                    holder.setTextColorRes(R.id.tv_month, R.color.grey_33);
                    holder.setText(R.id.tv_month, income.getMonth());
                    holder.setText(R.id.tv_score_title, "服务分");
                    holder.setTextColorRes(R.id.tv_money_title, R.color.grey_33);
                    holder.setTextColorRes(R.id.tv_money, R.color.grey_33);
                    holder.setText(R.id.tv_money, "¥" + income.getMoney());
                    holder.setVisible(R.id.tv_reason, false);
                }
            }

            // Always returns null, so showPage and getList receive a null key.
            public String getPageKey() {
                return null;
            }

            // A clearing load empties incomes and re-attaches the adapter before appending, so a
            // refresh replaces the rows. Otherwise the new rows are appended after the existing
            // ones.
            public void showPage(String key, boolean clearData) {
                if (clearData) {
                    incomes.clear();
                    mLvMonth.setAdapter(adapter);
                }
                incomes.addAll(WorkerIncomeMonth.getList(key));
                adapter.notifyDataSetChanged();
            }
        };
        mLvMonth.setAdapter(adapter);
        mLvMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes incomes directly because no header views are added to this
                // list.
                WorkerIncomeDetailActivity.start(WorkerIncomeMonthActivity.this, incomes.get(position));
            }
        });
    }

    @Override
    public void initData() {
        // Loading runs through the presenter, which calls back into the adapter's a.
        presenter.loadList(adapter);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The presenter is built on appContext rather than on the activity.
        return new WorkerIncomePresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        return mPtrMonth;
    }

    @OnClick(R.id.tv_evalue)
    public void onViewClicked() {
        WorkerEvalueRootActivity.start(this);
    }
}
