/*
 * Drives the cleaning order screen with two kinds of request. loadOrder sends the logged-in user
 * id and the order id through an MVCNormalHelper on the view's container, and the result reaches
 * the dataSource adapter, which shows it as a parsed CleaningOrder. cancelOrder and loadWallet go
 * through mLoadManager, each tagged with a type number, and requestCallback uses that number to
 * choose the reaction: 169 announces the cancellation and 70 shows wallet info.
 */
package com.elvalia.dingdangmall.ui.order.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.CleaningOrderContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CleaningOrderPresenter extends BasePresenter<CleaningOrderContract.View2> implements CleaningOrderContract.Presenter {

    /**
     * Keeps the last raw detail response for getData and parses each new one with
     * CleaningOrder.getDetail before handing it to showOrder; isEmpty stays true until a non-null
     * response is stored.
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
            mView.showOrder(CleaningOrder.getDetail(value));
        }

        public String getCachedValue() {
            return cachedValue;
        }

        @Override
        public boolean isEmpty() {
            return cachedValue == null;
        }
    };

    public CleaningOrderPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();                                                       //参数
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("orderId", orderId);
        // A fresh refresher per call; the data source must be attached before refresh() starts loading.
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.orderDetailPath,                //加载分页
                params, mAppContext.getApiUrl(ApiPaths.apiOrderDetail)), mAppContext);
        // Replaces any helper from an earlier call, so each loadOrder starts a fresh load bound to
        // the current container.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(dataSource);
        mRefresher.refresh();                                                                              //加载数据
    }

    @Override
    public void cancelOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Type 169 marks this request as a cancel for requestCallback; WalletPresenter uses the
        // same endpoint and tag.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.orderCancelPath,
                params, mAppContext.getApiUrl(ApiPaths.apiOrderCancel), 169);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }

    //钱包
    @Override
    public void loadWallet() {
        // Only the user id is sent; tag 70 routes the response to WalletInfo.getDetail and then to
        // showWallet.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getWalletInfoPath,
                params, mAppContext.getApiUrl(ApiPaths.apiGetWalletInfo), 70);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), requestCallback);
        // Called once the request is queued; the matching hideLoading runs in onPostExecute for
        // each completed result while a view is set.
        mView.showMessage("");
    }

    /**
     * Completion handler shared by cancelOrder and loadWallet; it tells them apart only by the
     * request type stored on the PostUploadDataSource passed as key.
     */
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object key) {        //开始请求服务器
            PostUploadDataSource pud = (PostUploadDataSource) key;
        }

        @Override
        public void onProgress(Object key, int progress, long downloadSize,
                      long totalSize, Object extra) {//提交文件时反馈进度
        }

        @Override
        public void onPostExecute(Object key, Code type,
                      Exception exception, String data) {    //得到结果
            // Results that arrive while mView is null are ignored, so nothing is toasted or shown.
            if (mView == null) {
                return;
            }
            PostUploadDataSource pud = (PostUploadDataSource) key;
            mView.hideLoading();                                                                              //隐藏等待框
            switch (type) {
                case EXCEPTION:                                                                                //失败
                    ToastUtil.show(mAppContext, exception.getMessage());
                    break;
                case SUCCESS:                                                                                 //成功
                    switch (pud.getRequest().getType()) {                                                      //按请求类型区分
                        case 169:
                            // The plain string goes to the default EventBus before
                            // onOrderCancelled runs, so subscribers registered for String events
                            // learn of the cancellation as well as this view.
                            EventBus.getDefault().post("cancel_success");
                            mView.onOrderCancelled();
                            break;
                        case 70:
                            // The raw response is parsed here rather than in the adapter because
                            // wallet info comes through mLoadManager, not through the refresh
                            // helper.
                            mView.showWallet(WalletInfo.getDetail(data));
                            break;
                    }
                    break;
            }
        }
    };
}
