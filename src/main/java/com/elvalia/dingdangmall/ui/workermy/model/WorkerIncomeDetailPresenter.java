/*
 * Loads a paged list for the logged-in user into the caller's adapter and picks the request from
 * id. Both branches share the user and page params, and only the non-empty branch adds id. Each
 * call replaces the inherited data source and helper and reads the view's container, so a view
 * must be bound.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerIncomeDetailContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class WorkerIncomeDetailPresenter extends BasePresenter<WorkerIncomeDetailContract.WorkerIncomeDetailView> implements WorkerIncomeDetailContract.Presenter {

    public WorkerIncomeDetailPresenter(AppContext ctx) {
        mAppContext = ctx;
    }

    @Override
    public void loadListById(CommonAdapter adapter, String id) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("currPage",1);
        params.put("pageSize",20);

        // id must not be null because equals is called on it. For example, "" selects the wages
        // request with no id parameter, while "17" selects the history-wages-info request with
        // id=17.
        if(id.equals("")){
            mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.wagesPath,params,mAppContext.getApiUrl(ApiPaths.apiWages)),mAppContext);
        }else{
            params.put("id",id);
            mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.historyWagesInfoPath,params,mAppContext.getApiUrl(ApiPaths.apiHistoryWagesInfo)),mAppContext);
        }
        // The helper is built after the branch so that it uses whichever data source was chosen.
        mRefresher = new MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
