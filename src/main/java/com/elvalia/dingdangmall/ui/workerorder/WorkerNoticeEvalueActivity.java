/*
 * Lists the comments on a notice in a pull-to-refresh ListView and lets the user post a new one.
 * initData passes the adapter and the notice id to presenter.loadComments. The adapter's
 * notifyDataChanged parses each JSON page, drops old rows when isClear is true, appends the new
 * items and feeds the page value back to the presenter. Tapping the comment bar opens a dialog
 * tagged "evalue", and handleEvent passes that event's text to presenter.postComment.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerNoticeEvalue;
import com.elvalia.dingdangmall.model.WorkerNoticeEvalueAll;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.ListContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.ListPresenterImpl;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class WorkerNoticeEvalueActivity extends BaseNormalActivity<ListPresenterImpl> implements ListContract.ListView2 {
    @BindView(R.id.lv_worker_notice_evalue)
    ListView mLvWorkerNoticeEvalue;
    @BindView(R.id.ptr_worker_notice_evalue)
    PtrClassicFrameLayout mPtrWorkerNoticeEvalue;
    @BindView(R.id.ll_evalue)
    LinearLayout mLlEvalue;

    private List<WorkerNoticeEvalue> evalueList = new ArrayList<>();
    /**
     * The presenter receives this adapter in initData and pushes JSON pages into it through
     * notifyDataChanged.
     */
    private CommonAdapter evalueAdapter;
    private String noticeId;

    public static void start(Activity mContext, String id) {
        Intent intent = new Intent(mContext, WorkerNoticeEvalueActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The material header is both the frame's header view and one of its UI handlers, so it
        // follows the pull; loading shows for at least 800 ms, and the header takes 800 ms to
        // close.
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrWorkerNoticeEvalue);
        mPtrWorkerNoticeEvalue.setLoadingMinTime(800);
        mPtrWorkerNoticeEvalue.setDurationToCloseHeader(800);
        mPtrWorkerNoticeEvalue.setHeaderView(header);
        mPtrWorkerNoticeEvalue.addPtrUIHandler(header);

        evalueAdapter = new CommonAdapter<WorkerNoticeEvalue>(appContext, R.layout.item_worker_notice_evalue, evalueList) {
            @Override
            public void convert(ViewHolder holder, WorkerNoticeEvalue item) {
                // The avatar is loaded from the item's icon URL at a size of 34 by 34.
                holder.setImageUrl(R.id.iv_head, item.getHeadIcon(), 34, 34);
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_date, item.getAddTime());
                holder.setText(R.id.tv_content, item.getComment());
            }

            @Override
            public void notifyDataChanged(String jsonString, boolean isClear) {
                // A fresh load drops the old rows and reattaches the adapter before adding the
                // page; otherwise the page is appended, e.g. two pages of 10 give 20 rows.
                if (isClear) {
                    evalueList.clear();
                    mLvWorkerNoticeEvalue.setAdapter(evalueAdapter);
                }
                WorkerNoticeEvalueAll all = WorkerNoticeEvalueAll.getAll(jsonString);
                evalueList.addAll(all.getData());
                // Feeds the page value from the response back to the presenter.
                presenter.notifyPageChanged(all.getPage());
                evalueAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean isEmpty() {
                // Stays true until a page with at least one item has been appended.
                return evalueList.size() == 0;
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mLvWorkerNoticeEvalue.setAdapter(evalueAdapter);
    }

    @Override
    public void initData() {
        noticeId = getIntent().getStringExtra("id");
        presenter.loadComments(evalueAdapter, noticeId);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new ListPresenterImpl(appContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_notice_evalue;
    }

    @Override
    public void handleEvent(Object... objects) {
        // objects[0] must be a String tag; for "evalue", objects[1] is the comment text posted for
        // this notice.
        switch ((String) objects[0]) {
            case "evalue":
                presenter.postComment(noticeId, (String) objects[1]);
                break;
        }
    }

    @Override
    public PtrClassicFrameLayout getContainer() {
        // Returns the pull-to-refresh frame as the container the base activity asks for.
        return mPtrWorkerNoticeEvalue;
    }

    @OnClick(R.id.ll_evalue)
    public void onViewClicked() {
        // The dialog's event comes back through handleEvent under the "evalue" tag.
        dialogFactory.showNoticeEvaluateDialog("evalue");
    }


}
