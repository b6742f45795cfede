/*
 * Loads the history-wages list for the logged-in user into the caller's adapter through the view's
 * refresh layout. Each loadList call replaces the inherited data source and helper.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerIncomeContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class WorkerIncomePresenter extends BasePresenter<WorkerIncomeContract.WorkerIncomeView> implements WorkerIncomeContract.Presenter {

    public WorkerIncomePresenter(AppContext ctx) {
        mAppContext = ctx;
    }

    @Override
    public void loadList(CommonAdapter adapter) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Unlike the fwf and income-detail presenters, this one sets no currPage or pageSize; only
        // the user id and version "1" are sent.
        params.put("version","1");

        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.historyWagesPath,params,mAppContext.getApiUrl(ApiPaths.apiHistoryWages)),mAppContext);
        mRefresher = new MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        // The adapter must be set before refresh so that the first reply has a target.
        mRefresher.refresh();
    }
}
