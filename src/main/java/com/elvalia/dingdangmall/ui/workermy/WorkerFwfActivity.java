/*
 * Shows a paged, pull-to-refresh list of WorkerFwf entries. Rows reuse the income-detail row
 * layout with the top line hidden. initView builds the adapter, and initData passes it to the
 * presenter's loadList. The presenter then calls notifyDataChanged with each page string, which is
 * converted with WorkerFwfAll.getAll, refilling fwfList on a refresh and appending to it
 * otherwise.
 */
package com.elvalia.dingdangmall.ui.workermy;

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
import com.elvalia.dingdangmall.model.WorkerFwf;
import com.elvalia.dingdangmall.model.WorkerFwfAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerFwfContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerFwfPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkerFwfActivity extends BaseNormalActivity<WorkerFwfPresenter> implements WorkerFwfContract.WorkerFwfView {

    @BindView(R.id.lv_fwf)
    ListView mLvFwf;
    @BindView(R.id.ptr_fwf)
    PtrClassicFrameLayout mPtrFwf;

    private CommonAdapter adapter;

    /**
     * Backing list for the adapter; it changes only inside notifyDataChanged.
     */
    private List<WorkerFwf> fwfList = new ArrayList<>();

    public static void start(Activity activityContext) {
        Intent intent = new Intent(activityContext, WorkerFwfActivity.class);
        activityContext.startActivity(intent);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new CommonAdapter<WorkerFwf>(this, R.layout.item_worker_income_detail, fwfList) {

            // Always reporting non-empty means the ListView never treats the adapter as empty,
            // since AdapterView's empty-view handling checks isEmpty.
            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public void notifyDataChanged(String param, boolean isRefresh) {
                // A refresh clears the old rows and sets the adapter on the ListView again; a
                // later page is simply appended.
                if (isRefresh) {
                    fwfList.clear();
                    mLvFwf.setAdapter(adapter);
                }
                WorkerFwfAll fwfAll = WorkerFwfAll.getAll(param);
                fwfList.addAll(fwfAll.getData());
                // The page number from the response is handed back so the presenter can request
                // the following page.
                presenter.notifyPageChanged(fwfAll.getPage());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void convert(ViewHolder holder, WorkerFwf fwf) {
                // The shared row layout has a top line this screen does not use.
                holder.setVisible(R.id.tv_top, false);
                holder.setText(R.id.tv_middle, fwf.getContent());
                holder.setText(R.id.tv_money, fwf.getAmount());
                holder.setText(R.id.tv_date, fwf.getAdd_time());
            }
        };
    }

    @Override
    public void initData() {
        presenter.loadList(adapter);
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        return mPtrFwf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_fwf;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new WorkerFwfPresenter(appContext);
    }
}
