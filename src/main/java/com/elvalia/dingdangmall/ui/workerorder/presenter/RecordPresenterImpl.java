/*
 * Loads the user's records into a supplied adapter. loadRecords posts the login user id with page
 * 1 and size 20 to the article endpoint through a paging data source. It binds an MVCUltraHelper
 * on the view's pull-to-refresh layout to that source and starts a refresh at once. Each call
 * replaces the previous helper and data source.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.RecordContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class RecordPresenterImpl extends BasePresenter<RecordContract.RecordView> implements RecordContract.RecordPresenter {

    public RecordPresenterImpl(AppContext ctx) {
        this.mAppContext = ctx;
    }

    @Override
    public void loadRecords(CommonAdapter adapter) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Requests start at page 1 with 20 items per page.
        query.put("currPage", 1);
        query.put("pageSize", 20);
        ApiRequest loginRequest = new ApiRequest(ApiUrls.getArticlePath, query, mAppContext.getApiUrl(ApiPaths.apiGetArticle));
        mPageCallback = new PostPageDataSource(loginRequest, mAppContext);
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
