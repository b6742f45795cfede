/*
 * Loads the first page of the user's service orders, twenty per page, into a given adapter through
 * the view's pull-to-refresh layout.
 */
package com.elvalia.dingdangmall.ui.home.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.contract.OrderListContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Presenter {

    public OrderListPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadOrders(CommonAdapter adapter, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("currPage", 1);
        params.put("pageSize", 20);
        // An empty type leaves out the type key, so the request carries only the user and paging
        // values. type must not be null, because equals is called on it.
        if (!type.equals("")) {
            params.put("type", type);
        }
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getServiceOrderListPath, params, mAppContext.getApiUrl(ApiPaths.apiGetServiceOrderList)), mAppContext);
        // Each call replaces the previous refresher and data source, and refresh runs only after
        // both are set.
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
