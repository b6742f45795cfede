/*
 * loadRules builds a rules request for the logged-in user, wraps it in a paged data source and
 * lets a refresher on the view's container deliver the response to ruleLoader. ruleLoader parses
 * each response with WorkerRankRule.getList and passes the rules to mView.showRules, keeping the
 * raw text for getData and isEmpty.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.WorkerRankRule;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.RankRuleContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the ranking rules: one list loaded through a refresher on the view's container.
 */
public class WorkerRankRulePresenter extends BasePresenter<RankRuleContract.RankRuleView> implements RankRuleContract.RankRulePresenter {

    /**
     * Keeps the last rules response; isEmpty is true only until the first delivery.
     */
    private IDataAdapter<String> ruleLoader = new IDataAdapter<String>() {
        // Raw JSON of the last delivery; stays null until the first one.
        private String value;

        @Override
        public void notifyDataChanged(String data, boolean isRefresh) {
            this.value = data;
            // Every delivery replaces the shown rules with the list parsed from that response.
            mView.showRules(WorkerRankRule.getList(data));
        }

        @Override
        public String getData() {
            return value;
        }

        @Override
        public boolean isEmpty() {
            return value == null;
        }
    };

    public WorkerRankRulePresenter(AppContext ctx) {
        this.mAppContext = ctx;
    }

    @Override
    public void loadRules() {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest ruleRequest = new ApiRequest(ApiUrls.articleRulePath, query, mAppContext.getApiUrl(ApiPaths.apiArticleRule));
        mPageCallback = new PostPageDataSource(ruleRequest, mAppContext);
        // Uses MVCNormalHelper on the view's container, where the order list uses MVCUltraHelper
        // on a refresh layout; mView must be attached first.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(ruleLoader);
        // Starts the load at once; calling loadRules again replaces the data source and refresher
        // with new ones.
        mRefresher.refresh();
    }
}
