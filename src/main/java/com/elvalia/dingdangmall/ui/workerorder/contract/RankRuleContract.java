/*
 * Pairs a rank-rules view, which exposes a container and renders a list of rules, with a presenter
 * that loads them. RankRuleNoop is an empty interface.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerRankRule;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface RankRuleContract {

    interface RankRuleView extends BaseContract.View2 {
        ViewGroup getContainer();

        void showRules(List<WorkerRankRule> rules);

    }

    interface RankRulePresenter extends BaseContract.Presenter<RankRuleView> {
        void loadRules();
    }

    interface RankRuleNoop{}
}
