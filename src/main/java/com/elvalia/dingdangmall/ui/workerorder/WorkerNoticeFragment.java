/*
 * Shows a pull-to-refresh list of worker notices and opens a matching screen when a row is tapped.
 * Each row shows the title, date, author, read count and evaluation count. Rows of type 1 and 2
 * also show a ranking strip of up to three top workers with their rewards, while other rows show a
 * cover image or a divider. The adapter carries the hooks for loading: it supplies request
 * parameters, merges each parsed response into the shared notices list and reports the page to the
 * presenter. Tapping the rule text opens the ranking rules.
 */
package com.elvalia.dingdangmall.ui.workerorder;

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
import com.elvalia.dingdangmall.model.WorkerNotice;
import com.elvalia.dingdangmall.model.WorkerNoticeAll;
import com.elvalia.dingdangmall.model.WorkerRank;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.RecordContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.RecordPresenterImpl;
import com.elvalia.dingdangmall.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WorkerNoticeFragment extends BaseMvpFragment<RecordPresenterImpl> implements RecordContract.RecordView {

    @BindView(R.id.lv_worker_notice)
    ListView mLvWorkerNotice;
    @BindView(R.id.ptr_worker_notice)
    PtrClassicFrameLayout mPtrWorkerNotice;
    @BindView(R.id.tv_rule)
    TextView mTvRule;

    private CommonAdapter adapter;
    /**
     * Shared by the adapter and the click handler: ListView positions index straight into it, and
     * it is emptied only on refresh, so loaded pages accumulate.
     */
    private List<WorkerNotice> notices = new ArrayList<>();

    public WorkerNoticeFragment() {
    }

    public static WorkerNoticeFragment newInstance() {
        Bundle args = new Bundle();
        WorkerNoticeFragment fragment = new WorkerNoticeFragment();
        // The bundle is empty because the fragment needs no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_notice;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        // The header needs a reference to the frame it sits in, and it is also registered as a UI
        // handler below so that it animates with the pull state.
        header.setPtrFrameLayout(mPtrWorkerNotice);
        // Keeps the refresh indicator up for at least 800 ms and closes it over 800 ms, so a fast
        // response still shows a visible refresh.
        mPtrWorkerNotice.setLoadingMinTime(800);
        mPtrWorkerNotice.setDurationToCloseHeader(800);
        mPtrWorkerNotice.setHeaderView(header);
        mPtrWorkerNotice.addPtrUIHandler(header);

        // Besides binding rows, the adapter's overrides handle loading: they supply request
        // parameters, merge results and report emptiness.
        adapter = new CommonAdapter(activity, R.layout.item_worker_notice, notices) {
            @Override
            public void convert(ViewHolder holder, Object o) {
                WorkerNotice item = (WorkerNotice) o;
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_date, item.getAddTime());
                holder.setText(R.id.tv_name, item.getAdminName());
                holder.setText(R.id.tv_read_num, item.getViewCount());
                holder.setText(R.id.tv_evalue_num, item.getCommentCount());
                // Weekly (1) and monthly (2) rankings show the top three workers
                if (item.getType() == 1 || item.getType() == 2) {
                    holder.setVisible(R.id.ll_rank, true);
                    holder.setVisible(R.id.line,false);
                    holder.setVisible(R.id.iv_notice, false);
                    // The pattern always prints two decimals and at least one integer digit, so a
                    // reward of "12.5" shows as "¥12.50" and ".5" shows as "¥0.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    // The list may hold fewer than three winners; unfilled slots are cleared
                    // so they keep nothing from a recycled row.
                    if (item.getThree().size() > 0) {
                        WorkerRank rank = item.getThree().get(0);
                        holder.setVisible(R.id.iv_rank_head_1, true);
                        holder.setImageUrl(R.id.iv_rank_head_1, rank.getHeadIcon(), 38, 38);
                        holder.setText(R.id.tv_rank_name_1, rank.getName());
                        holder.setText(R.id.tv_rank_money_1, "¥"+df.format(Float.parseFloat(rank.getReward())));
                    } else {
                        holder.setVisible(R.id.iv_rank_head_1, false);
                        holder.setText(R.id.tv_rank_name_1, "");
                        holder.setText(R.id.tv_rank_money_1, "");
                    }
                    if (item.getThree().size() > 1) {
                        WorkerRank rank = item.getThree().get(1);
                        holder.setVisible(R.id.iv_rank_head_2, true);
                        holder.setImageUrl(R.id.iv_rank_head_2, rank.getHeadIcon(), 38, 38);
                        holder.setText(R.id.tv_rank_name_2, rank.getName());
                        holder.setText(R.id.tv_rank_money_2, "¥"+df.format(Float.parseFloat(rank.getReward())));
                    } else {
                        holder.setVisible(R.id.iv_rank_head_2, false);
                        holder.setText(R.id.tv_rank_name_2, "");
                        holder.setText(R.id.tv_rank_money_2, "");
                    }
                    if (item.getThree().size() > 2) {
                        WorkerRank rank = item.getThree().get(2);
                        holder.setVisible(R.id.iv_rank_head_3, true);
                        holder.setImageUrl(R.id.iv_rank_head_3, rank.getHeadIcon(), 38, 38);
                        holder.setText(R.id.tv_rank_name_3, rank.getName());
                        holder.setText(R.id.tv_rank_money_3, "¥"+df.format(Float.parseFloat(rank.getReward())));
                    } else {
                        holder.setVisible(R.id.iv_rank_head_3, false);
                        holder.setText(R.id.tv_rank_name_3, "");
                        holder.setText(R.id.tv_rank_money_3, "");
                    }
                    // Both ranking types share one layout and differ only in the strip's
                    // background and the color of the amounts.
                    if (item.getType() == 1) {
                        holder.setBackgroundRes(R.id.ll_rank, R.mipmap.bg_worker_rank_week);
                        holder.setTextColor(R.id.tv_rank_money_1, 0xff1a61ba);
                        holder.setTextColor(R.id.tv_rank_money_2, 0xff1a61ba);
                        holder.setTextColor(R.id.tv_rank_money_3, 0xff1a61ba);
                    } else if (item.getType() == 2) {
                        holder.setBackgroundRes(R.id.ll_rank, R.mipmap.bg_worker_rank_month);
                        holder.setTextColor(R.id.tv_rank_money_1, 0xffba691a);
                        holder.setTextColor(R.id.tv_rank_money_2, 0xffba691a);
                        holder.setTextColor(R.id.tv_rank_money_3, 0xffba691a);
                    }
                } else {
                    holder.setVisible(R.id.ll_rank, false);
                    // On non-ranking rows, an empty cover string hides the image and shows the
                    // divider line; otherwise the cover is loaded at 335 by 160 and the line is
                    // hidden.
                    if (item.getCover().equals("")) {
                        holder.setVisible(R.id.iv_notice, false);
                        holder.setVisible(R.id.line, true);
                    } else {
                        holder.setVisible(R.id.iv_notice, true);
                        holder.setVisible(R.id.line, false);
                        holder.setImageUrl(R.id.iv_notice, item.getCover(), 335, 160);
                    }
                }
            }

            @Override
            public void notifyDataChanged(String o, boolean refresh) {
                // A refresh starts over: the list is emptied and the adapter re-attached before
                // new items are appended, while a load without refresh appends to the pages
                // already shown.
                if (refresh) {
                    notices.clear();
                    mLvWorkerNotice.setAdapter(adapter);
                }
                // The response string is parsed into a page of notices, and the page value is
                // passed to the presenter before the list is redrawn.
                WorkerNoticeAll all = WorkerNoticeAll.getAll(o);
                notices.addAll(all.getData());
                presenter.notifyPageChanged(all.getPage());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                // No extra request parameters are supplied, because createParams returns null.
                return createParams();
            }

            public String createParams() {
                return null;
            }

            @Override
            public boolean isEmpty() {
                // Emptiness is judged on the backing list, which counts every loaded page and not
                // only the latest one.
                return notices.size() == 0;
            }
        };

        mLvWorkerNotice.setAdapter(adapter);
        mLvWorkerNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes notices directly, which holds because this list has no
                // header or footer views. Type 0 opens the detail screen and passes the tapped
                // row's content and evaluation views, types 1 and 2 open the weekly and monthly
                // rankings, and any other type only shows a toast.
                switch (notices.get(position).getType()){
                    case 0:
                        WorkerNoticeDetailActivity.start(activity,view.findViewById(R.id.ll_content),view.findViewById(R.id.ll_evalue),notices.get(position));
                        break;
                    case 1:
                        WorkerRankWeekActivity.start(activity,notices.get(position));
                        break;
                    case 2:
                        WorkerRankMonthActivity.start(activity,notices.get(position));
                        break;
                        default:
                            ToastUtil.show(appContext,"无法打开此页面，可能原因是当前版本过低");
                            break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Passes the adapter, with its parameter, merge and empty-check hooks, to the presenter to
        // start loading records.
        presenter.loadRecords(adapter);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The presenter gets the application context, not the activity.
        return new RecordPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... t) {

    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        // Gives the overriding caller the pull-to-refresh frame so that refresh state can be
        // driven outside this fragment.
        return mPtrWorkerNotice;
    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        WorkerRankRuleActivity.start(activity);
    }
}
