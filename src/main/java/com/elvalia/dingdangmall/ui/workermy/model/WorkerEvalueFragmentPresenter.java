/*
 * Builds a paged comment-list request for the logged-in user and a given type, and wires it to the
 * view's refresh layout and the caller's adapter. Each loadData call replaces the inherited
 * mPageCallback and mRefresher with new objects. A view must be bound beforehand because
 * getRefreshLayout2 is read here.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueFragmentContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class WorkerEvalueFragmentPresenter extends BasePresenter<WorkerEvalueFragmentContract.WorkerEvalueFragmentView> implements WorkerEvalueFragmentContract.Presenter {

    public WorkerEvalueFragmentPresenter(AppContext ctx) {
        mAppContext = ctx;
    }

    @Override
    public void loadData(CommonAdapter adapter, int type) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("type", type);

        // The request pairs the comment-list path with the full URL that mAppContext builds for
        // it.
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getCommentListPath,params,mAppContext.getApiUrl(ApiPaths.apiGetCommentList)),mAppContext);
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout2());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        // Data source and adapter are both set before refresh, so the first load has somewhere to
        // put its rows.
        mRefresher.refresh();
    }
}
