/*
 * Binds a paged record list to the view's pull-to-refresh container and loads it at once. initList
 * keys the request by loginUserId, sends currPage 1 and pageSize 20, wraps the request in a
 * PostPageDataSource, hands it with the caller's adapter to an MVCUltraHelper, and then refreshes.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.RecordListContract;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class PagedCardPresenter extends BasePresenter<RecordListContract.View2>
        implements RecordListContract.Presenter {

    public PagedCardPresenter(AppContext context) {
        mAppContext = context;
    }

    @Override
    public void initList(CommonAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("currPage", 1);
        params.put("pageSize", 20);

        String url = ApiUrls.getEntityCardDetailPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiGetEntityCardDetail);
        ApiRequest request = new ApiRequest(url, params, apiName);
        mPageCallback = new PostPageDataSource(request, mAppContext);

        // MVCUltraHelper wraps the PtrClassicFrameLayout returned by RecordListContract.View2, so
        // the view must be attached before initList.
        mRefresher = new com.shizhefei.mvc.MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }

}
