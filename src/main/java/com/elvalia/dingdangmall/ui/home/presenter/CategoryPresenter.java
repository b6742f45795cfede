/*
 * Loads a paged list for one bigType into an adapter supplied by the caller, driven by the view's
 * pull-to-refresh layout.
 */
package com.elvalia.dingdangmall.ui.home.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.contract.CategoryContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class CategoryPresenter extends BasePresenter<CategoryContract.View2> implements CategoryContract.Presenter {

    public CategoryPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadByBigType(CommonAdapter adapter, int bigType) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("bigType", bigType);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getMsgListPath, params, mAppContext.getApiUrl(ApiPaths.apiGetMsgList)), mAppContext);
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
