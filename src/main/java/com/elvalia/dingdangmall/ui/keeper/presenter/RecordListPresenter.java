/*
 * Loads the logged-in user's records from the prepay card info endpoint into an adapter the caller
 * supplies. bindAdapter builds a POST data source with the user id and paging fields, then binds
 * an MVCUltraHelper to the view's PtrClassicFrameLayout. It attaches the adapter and starts the
 * first refresh.
 */
package com.elvalia.dingdangmall.ui.keeper.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.RecordListContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class RecordListPresenter extends BasePresenter<RecordListContract.View2> implements RecordListContract.Presenter {

    public RecordListPresenter(AppContext mAppContext) {
        this.mAppContext = mAppContext;
    }

    @Override
    public void bindAdapter(CommonAdapter adapter) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Paging starts at page 1 with 20 entries per page, set in the request body.
        paramsMap.put("currPage", 1);
        paramsMap.put("pageSize", 20);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getPrePayCardInfoPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiGetPrePayCardInfo)), mAppContext);
        // Each call creates a new data source and helper, replacing any earlier ones held in
        // mPageCallback and mRefresher.
        mRefresher = new MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }

}
