/*
 * Shows one month's income: a header line with the month total or its unsettled reason, then a
 * paged, pull-to-refresh list of detail rows. start puts the WorkerIncomeMonth into the intent,
 * and initData reads it back to fill the header and to ask the presenter for rows by the month's
 * id. Pages come back through the adapter's notifyDataChanged, which refills or appends to the
 * details list and reports the page number.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerIncomeDetail;
import com.elvalia.dingdangmall.model.WorkerIncomeDetailAll;
import com.elvalia.dingdangmall.model.WorkerIncomeMonth;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerIncomeDetailContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerIncomeDetailPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益详情
 */
public class WorkerIncomeDetailActivity extends BaseNormalActivity<WorkerIncomeDetailPresenter> implements WorkerIncomeDetailContract.WorkerIncomeDetailView {

    @BindView(R.id.lv_income)
    ListView mLvIncome;
    @BindView(R.id.ptr_income)
    PtrClassicFrameLayout mPtrIncome;

    private View headerView;
    private TextView monthText;
    private TextView incomeText;
    private TextView reasonText;

    private CommonAdapter adapter;

    private List<WorkerIncomeDetail> details = new ArrayList<>();

    /**
     * Read from the intent in initData; getSerializableExtra with this cast means the class must
     * be Serializable.
     */
    private WorkerIncomeMonth month;

    public static void start(Activity activityContext, WorkerIncomeMonth month) {
        Intent intent = new Intent(activityContext, WorkerIncomeDetailActivity.class);
        intent.putExtra("month", month);
        activityContext.startActivity(intent);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrIncome);
        mPtrIncome.setLoadingMinTime(800);
        mPtrIncome.setDurationToCloseHeader(800);
        mPtrIncome.setHeaderView(header);
        mPtrIncome.addPtrUIHandler(header);
        // The header view is added before any adapter is set on the list, which older ListView
        // versions require. Its text views are kept so initData can fill them.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_worker_income_detail, null, false);
        mLvIncome.addHeaderView(headerView);
        monthText = (TextView) headerView.findViewById(R.id.tv_month);
        incomeText = (TextView) headerView.findViewById(R.id.tv_income);
        reasonText = (TextView) headerView.findViewById(R.id.tv_reason);
        adapter = new CommonAdapter<WorkerIncomeDetail> (this, R.layout.item_worker_income_detail, details) {

            @Override
            public void convert(ViewHolder holder, WorkerIncomeDetail detail) {
                holder.setText(R.id.tv_top, detail.getTop());
                holder.setText(R.id.tv_middle, detail.getMiddle());
                holder.setText(R.id.tv_money, detail.getAmount());
                holder.setText(R.id.tv_date, detail.getCreateTime());
            }

            @Override
            public void notifyDataChanged(String param, boolean isRefresh) {
                if (isRefresh) {
                    details.clear();
                    mLvIncome.setAdapter(adapter);
                }
                WorkerIncomeDetailAll incomeDetailAll = WorkerIncomeDetailAll.getAll(param);
                // New entries are appended; on a refresh the list is cleared first and the adapter
                // set on the ListView again.
                details.addAll(incomeDetailAll.getData());
                presenter.notifyPageChanged(incomeDetailAll.getPage());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return null;
            }

            // Reports non-empty even with no rows, so the ListView never switches to an empty
            // state.
            @Override
            public boolean isEmpty() {
                return false;
            }
        };
    }

    @Override
    public void initData() {
        // A missing extra gives null here, and the next line then throws.
        month = (WorkerIncomeMonth) getIntent().getSerializableExtra("month");
        presenter.loadListById(adapter, month.getId());
        monthText.setText(month.getMonth() + "收益：");
        // Status 1 shows the reason and the unsettled label in place of an amount. Any other
        // status hides the reason and shows the money with "元" appended, so "12.5" becomes
        // "12.5元".
        if (month.getStatus() == 1) {
            reasonText.setVisibility(View.VISIBLE);
            reasonText.setText(month.getReason());
            incomeText.setText("未结算");
        } else {
            reasonText.setVisibility(View.GONE);
            incomeText.setText(month.getMoney() + "元");
        }

    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new WorkerIncomeDetailPresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        return mPtrIncome;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_income_detail;
    }
}
