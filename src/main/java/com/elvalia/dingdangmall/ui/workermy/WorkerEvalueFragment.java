/*
 * Shows one pull-to-refresh list of worker evaluations, selected by an integer type passed in the
 * fragment arguments. initView builds the refresh header and a CommonAdapter. initData reads the
 * type and hands that adapter to the presenter's loadData, so initView must have run first or the
 * presenter gets a null adapter. The presenter pushes each page back through the adapter's
 * notifyDataChanged, which converts the string with WorkerEvalueAll.getAll, fills the shared
 * evalues list and reports the page number back. Tapping an image opens a photo popup at that
 * index, and tapping a row opens WorkerEvalueDetailActivity for the matching entry.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerEvalue;
import com.elvalia.dingdangmall.model.WorkerEvalueAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueFragmentContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerEvalueFragmentPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class WorkerEvalueFragment extends BaseMvpFragment<WorkerEvalueFragmentPresenter> implements WorkerEvalueFragmentContract.WorkerEvalueFragmentView {

    @BindView(R.id.lv_evalue)
    ListView mLvEvalue;
    @BindView(R.id.ptr_evalue)
    PtrClassicFrameLayout mPtrEvalue;

    /**
     * Set only in initData, from the arguments bundle; the root activity creates one fragment with
     * 1 and one with 2.
     */
    private int type;

    private CommonAdapter adapter;

    /**
     * Backing list shared by the adapter and the row click listener. A row position indexes it
     * directly because no header views are added to this ListView.
     */
    private List<WorkerEvalue> evalues = new ArrayList<>();

    /**
     * The type travels in the arguments bundle so it survives fragment re-creation; initData reads
     * it back with 1 as the default.
     */
    public static WorkerEvalueFragment newInstance(int type) {
        Bundle args = new Bundle ();
        WorkerEvalueFragment fragment = new WorkerEvalueFragment ();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The pull header keeps its loading state for at least 800 ms and takes 800 ms to close.
        // It must also be registered as a UI handler so it animates with the pull.
        MaterialHeader header = new MaterialHeader(appContext);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(mPtrEvalue);
        mPtrEvalue.setLoadingMinTime(800);
        mPtrEvalue.setDurationToCloseHeader(800);
        mPtrEvalue.setHeaderView(header);
        mPtrEvalue.addPtrUIHandler(header);
        // Each row shows a rating, a date, the text, an image grid and an optional additional
        // section with its own image grid.
        adapter = new CommonAdapter<WorkerEvalue>(activity, R.layout.item_order_evalue, evalues) {

            @Override
            public void convert(ViewHolder holder, WorkerEvalue evalue) {
                holder.setRating(R.id.rating_evalue, evalue.getMycdstar());
                // Keeps only the text before the first space, so "A B" becomes "A"; a value with
                // no space is shown whole.
                holder.setText(R.id.tv_date, evalue.getAdd_time().split(" ")[0]);
                holder.setText(R.id.tv_evalue, evalue.getContent());
                // The inner grid adapter is given its image list once and never reloads, so
                // getData and notifyDataChanged do nothing.
                holder.setAdapter(R.id.gv_evalue, new CommonAdapter<String>(activity, R.layout.item_image, evalue.getImgs()) {

                    @Override
                    public void convert(ViewHolder holder, String url) {
                        holder.setImageUrl(R.id.img, url, 110, 110);
                    }

                    @Override
                    public String getData() {
                        return "";
                    }

                    @Override
                    public void notifyDataChanged(String param, boolean isRefresh) {
                    }
                });
                holder.setOnItemClickListener(R.id.gv_evalue, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Opens the popup over the same image list, starting at the tapped
                        // position i.
                        fragmentHelper.createStringPhotoPopup(evalue.getImgs(), i)
                                .showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
                // The additional section appears only when s_content is neither null nor empty.
                // The else branch hides it explicitly, so visibility is set for every item either
                // way.
                if (evalue.getS_content() != null && !evalue.getS_content().equals("")) {
                    holder.setVisible(R.id.ll_evalue_add, true);
                    holder.setText(R.id.tv_evalue_add, evalue.getS_content());
                    holder.setAdapter(R.id.gv_evalue_add, new CommonAdapter<String>(activity, R.layout.item_image, evalue.getZpimgs()) {

                        @Override
                        public void convert(ViewHolder holder, String url) {
                            holder.setImageUrl(R.id.img, url, 110, 110);
                        }

                        @Override
                        public String getData() {
                            return "";
                        }

                        @Override
                        public void notifyDataChanged(String param, boolean isRefresh) {
                        }
                    });
                    holder.setOnItemClickListener(R.id.gv_evalue_add, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            fragmentHelper.createStringPhotoPopup(evalue.getZpimgs(), i)
                                    .showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    });
                } else {
                    holder.setVisible(R.id.ll_evalue_add, false);
                }
            }

            @Override
            public void notifyDataChanged(String param, boolean isRefresh) {
                // On a refresh the old entries are dropped and the adapter is set on the ListView
                // again; otherwise the new page is appended to what is already there.
                if (isRefresh) {
                    evalues.clear();
                    mLvEvalue.setAdapter(adapter);
                }
                WorkerEvalueAll evalueAll = WorkerEvalueAll.getAll(param);
                evalues.addAll(evalueAll.getData());
                // The page number from the response goes back to the presenter, which drives
                // paging for the next load.
                presenter.notifyPageChanged(evalueAll.getPage());
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getData() {
                return null;
            }
        };
        mLvEvalue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hands the row's ll_evalue view and the entry at the same index to the detail
                // screen.
                LinearLayout ll_evalue = (LinearLayout) view.findViewById(R.id.ll_evalue);
                WorkerEvalueDetailActivity.start(activity, ll_evalue, evalues.get(i));
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to 1 when the arguments carry no "type".
        type = getArguments().getInt("type", 1);
        presenter.loadData(adapter, type);
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new WorkerEvalueFragmentPresenter(appContext);
    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout2() {
        return mPtrEvalue;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worker_evalue;
    }
}
