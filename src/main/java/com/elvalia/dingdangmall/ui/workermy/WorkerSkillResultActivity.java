/*
 * Shows a non-scrolling grid of skills that the caller passes in through the launch intent, and
 * draws every skill the same way. start stores the list as a Serializable extra under "list".
 * initView builds an adapter over the skills field, and initData then refills that same list from
 * the extra, sizes the grid and attaches the adapter. The adapter keeps a reference to the skills
 * list, so initData must fill it in place rather than assign a new list. initView must also run
 * before initData so that the adapter exists.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerSkill2;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkerSkillResultActivity extends BaseNormalActivity {

    /**
     * Shared with the adapter, which reads its items from this very object.
     */
    private List<WorkerSkill2> skills = new ArrayList<>();
    private RecyclerCommonAdapter adapter;

    @BindView(R.id.rv_skill)
    RecyclerView mRvSkill;

    /**
     * The list must also be Serializable at runtime because it is cast for putExtra; an ArrayList
     * qualifies.
     */
    public static void start(Activity activity, List<WorkerSkill2> list){
        Intent intent = new Intent(activity,WorkerSkillResultActivity.class);
        intent.putExtra("list", (Serializable) list);
        activity.startActivity(intent);
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, and the @Nullable contract permits returning null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_skill_result;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Built over the live skills list but not attached to the RecyclerView until initData.
        adapter = new RecyclerCommonAdapter(appContext,R.layout.item_worker_skill,skills) {

            @Override
            public void convert(com.elvalia.dingdangmall.adapter.ViewHolder holder, Object model) {
                // Forwards to the typed overload; the cast assumes the "list" extra held only
                // WorkerSkill2 items.
                convert(holder,(WorkerSkill2) model);
            }

            public void convert(com.elvalia.dingdangmall.adapter.ViewHolder holder, WorkerSkill2 model) {
                // break short names over several lines so they fit the block
                StringBuilder name = new StringBuilder(model.getName());
                if(name.length()==3){
                    // Inserting at 2 before 1 keeps the second index valid: "ABC" becomes "AB\nC"
                    // and then "A\nB\nC".
                    name.insert(2, "\n");
                    name.insert(1, "\n");
                }else if(name.length()==4){
                    // A four-character name splits into halves, so "ABCD" becomes "AB\nCD"; names
                    // of any other length are left as they are.
                    name.insert(2, "\n");
                }
                holder.setText(R.id.tv_worker_skill_name,name.toString());
                // None of these settings depend on the model, so each skill gets the same
                // background, white text and visible clock mark.
                holder.setBackgroundRes(R.id.rl_skill,R.drawable.block_worker_skill_unlocking);
                holder.setTextColorRes(R.id.tv_worker_skill_name, R.color.white);
                holder.setVisible(R.id.iv_worker_skill_mark,true);
                holder.setImageResource(R.id.iv_worker_skill_mark,R.drawable.ic_vector_worker_clock);

            }

            @Override
            public boolean isEmpty() {
                // Always reports non-empty, whatever skills holds.
                return false;
            }

            @Override
            public void notifyDataChanged(Object data, boolean hasMore) {
                notifyDataChanged((String) data, hasMore);
            }

            public void notifyDataChanged(String footer, boolean hasMore) {

            }

            @Override
            public String getData() {
                return getStringData();
            }

            public String getStringData() {
                return null;
            }
        };
    }

    @Override
    public void initData() {
        skills.clear();
        // Clearing first keeps a repeated call from duplicating items, and the "list" extra must
        // be present because addAll with null throws.
        skills.addAll((List<WorkerSkill2>) getIntent().getSerializableExtra("list"));
        // Columns equal the item count, capped at 5: 3 skills -> 3 columns, 8 skills -> 5 columns,
        // two rows. An empty list still gets 1 column, since GridLayoutManager rejects 0.
        int size = skills.size()<=5?Math.max(skills.size(),1):5;
        mRvSkill.setLayoutManager(new GridLayoutManager(appContext,size){
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is disabled, so the grid stays a fixed block.
                return false;
            }
        });
        mRvSkill.setAdapter(adapter);

    }

    @Override
    public void handleEvent(Object... args) {

    }
}
