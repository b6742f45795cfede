/*
 * Binds a paged list to the view's pull-to-refresh container and loads it at once. initList keys
 * the request by loginUserId with fixed paging values, wraps it in a PostPageDataSource, and hands
 * it with the caller's adapter to an MVCUltraHelper before refreshing.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.RefreshListContract;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 带下拉刷新的列表
 */
public class PagedListPresenter extends BasePresenter<RefreshListContract.View2>
        implements RefreshListContract.Presenter {

    public PagedListPresenter(AppContext context) {
        mAppContext = context;
    }

    @Override
    public void initList(CommonAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Every initList call starts again from page 1 with 20 rows per page and builds a new
        // helper that replaces the previous one.
        params.put("currPage", 1);
        params.put("pageSize", 20);

        String url = ApiUrls.getPrePayCardInfoPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiGetPrePayCardInfo);
        ApiRequest request = new ApiRequest(url, params, apiName);
        mPageCallback = new PostPageDataSource(request, mAppContext);

        mRefresher = new com.shizhefei.mvc.MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }

}
