/*
 * Loads one order's detail for display: loadOrderDetail builds a request keyed by orderId and
 * binds a new MVCNormalHelper to the view's container, and the helper passes the raw response to
 * the dataSource adapter, which caches it and shows the OrderInfo parsed from it.
 */
package com.elvalia.dingdangmall.ui.order.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.OrderDetailContract;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View2> implements OrderDetailContract.Presenter {

    /**
     * getData returns the cached raw string, not the parsed OrderInfo; isEmpty is true until a
     * non-null response has been stored.
     */
    private IDataAdapter<String> dataSource = new IDataAdapter<String>() {
        String cachedValue;

        @Override
        public void notifyDataChanged(String value, boolean ifHasMore) {
            update(value, ifHasMore);
        }

        @Override
        public String getData() {
            return getCachedValue();
        }

        public void update(String value, boolean isEnd) {
            this.cachedValue = value;
            // Runs on each result the helper delivers, so a refresh re-renders the view with the
            // newest response.
            mView.showOrder(OrderInfo.getDetail(value));
        }

        public String getCachedValue() {
            return cachedValue;
        }

        @Override
        public boolean isEmpty() {
            return cachedValue == null;
        }
    };

    public OrderDetailPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadOrderDetail(String id) {
        Map<String, Object> params = new HashMap<>();                                                       //参数
        params.put("orderId", id);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getOrderInfoPath,                //加载分页
                params, mAppContext.getApiUrl(ApiPaths.apiGetOrderInfo)), mAppContext);
        // Each call replaces mRefresher, and mView must already be set because its container is
        // read here.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(dataSource);
        mRefresher.refresh();                                                                              //加载数据
    }

    @Override
    public void release(String id) {
    }
}
