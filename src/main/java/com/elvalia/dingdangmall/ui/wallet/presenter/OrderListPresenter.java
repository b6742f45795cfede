/*
 * Loads a list for the logged-in user from the getSellerWalletPath endpoint into the adapter the
 * caller passes. loadOrders builds the POST parameters and wraps the request in a
 * PostPageDataSource. It binds the source and adapter to an MVCUltraHelper over the view's
 * pull-to-refresh layout, then calls refresh to start loading.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.OrderListContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Presenter {

    public OrderListPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadOrders(CommonAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Page size 15 and page 1 are both sent as strings.
        params.put("pageSize", "15");
        params.put("currPage", "1");
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getSellerWalletPath, params, mAppContext.getApiUrl(ApiPaths.apiGetSellerWallet));
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);

        // Each call builds a fresh helper and overwrites mRefresher. Calling loadOrders again
        // rebinds the layout and reloads with currPage 1.
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
