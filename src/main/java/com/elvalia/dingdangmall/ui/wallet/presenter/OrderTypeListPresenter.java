/*
 * Loads a filtered list from the getWalletDetailPath endpoint into the caller's adapter for the
 * logged-in user. loadOrderTypes puts the order id and wallet type beside the paging values and
 * wraps the request in a PostPageDataSource. It then binds the source and adapter to an
 * MVCUltraHelper over the view's refresh layout and calls refresh.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.OrderTypeListContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单类型列表
 */

public class OrderTypeListPresenter extends BasePresenter<OrderTypeListContract.View2> implements OrderTypeListContract.Presenter {

    public OrderTypeListPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadOrderTypes(CommonAdapter adapter, String orderId, int walletType) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // walletType goes in as a boxed Integer, while the paging values go in as strings.
        params.put("type", walletType);
        // HashMap accepts a null value, so a null orderId is still put under its key.
        params.put("orderId", orderId);
        params.put("pageSize", "15");
        params.put("currPage", "1");
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getWalletDetailPath, params, mAppContext.getApiUrl(ApiPaths.apiGetWalletDetail));
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);

        // A new helper replaces mRefresher each time. Calling again with another order id or type
        // rebinds the layout and reloads from currPage 1.
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
