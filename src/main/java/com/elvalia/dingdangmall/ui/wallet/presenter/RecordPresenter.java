/*
 * Loads a list from the getBuyerWalletPath endpoint for the logged-in user into the adapter the
 * caller passes. loadRecords builds the POST parameters and wraps the request in a
 * PostPageDataSource. It binds the source and adapter to an MVCUltraHelper over the view's
 * pull-to-refresh layout, then calls refresh.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.RecordContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class RecordPresenter extends BasePresenter<RecordContract.View2> implements RecordContract.Presenter {

    public RecordPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadRecords(CommonAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Page size 15 and page 1 are sent as strings.
        params.put("pageSize", "15");
        params.put("currPage", "1");
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getBuyerWalletPath, params, mAppContext.getApiUrl(ApiPaths.apiGetBuyerWallet));
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);

        // Each call builds a new helper and overwrites mRefresher, so repeating loadRecords
        // reloads from currPage 1 against the same layout.
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
