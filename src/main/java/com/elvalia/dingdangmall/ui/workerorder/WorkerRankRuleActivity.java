/*
 * Shows the ranking rules as a question-and-answer list. initView builds the adapter over
 * ruleList, initData asks the presenter to load the rules, and the presenter's showRules callback
 * fills ruleList and attaches the adapter.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerRankRule;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.RankRuleContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.WorkerRankRulePresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkerRankRuleActivity extends BaseNormalActivity<WorkerRankRulePresenter> implements RankRuleContract.RankRuleView {

    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.lv_rule)
    ListView mLvRule;

    private CommonAdapter rankAdapter;
    /**
     * Backing list shared with the adapter; showRules replaces its contents.
     */
    private List<WorkerRankRule> ruleList = new ArrayList<>();


    /**
     * Takes no extras, since the presenter fetches the rules itself.
     */
    public static void start(Activity context){
        Intent intent = new Intent(context, WorkerRankRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_rank_rule;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is only attached once the rules arrive in showRules.
        rankAdapter = new CommonAdapter(appContext,R.layout.item_worker_rank_rule,ruleList){
            @Override
            public void convert(ViewHolder holder, Object data) {
                bindRule(holder,(WorkerRankRule) data);
            }

            @Override
            public void notifyDataChanged(Object data, boolean flag) {
                updateRule((String) data, flag);
            }

            @Override
            public String getData() {
                return getRuleExtra();
            }

            // Each rule row shows its question as the title and its answer as the body.
            public void bindRule(ViewHolder holder,WorkerRankRule rule){
                holder.setText(R.id.tv_title,rule.getQuestion());
                holder.setText(R.id.tv_content,rule.getAnswer());
            }

            public String getRuleExtra() {
                return null;
            }

            public void updateRule(String data, boolean flag) {

            }
        };
    }

    @Override
    public void initData() {
        // Starts the load whose result comes back through showRules.
        presenter.loadRules();
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new WorkerRankRulePresenter(appContext);
    }

    @Override
    public void handleEvent(Object... params) {

    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showRules(List<WorkerRankRule> ruleData) {
        ruleList.clear();
        ruleList.addAll(ruleData);
        mLvRule.setAdapter(rankAdapter);
    }
}
