/*
 * Drives a cleaning-order payment screen. It loads one order's detail into the view and sends
 * payment requests for wallet balance, prepaid card, skill card, WeChat prepay and Alipay
 * parameters. The detail load runs through an MVCNormalHelper bound to the view's container, and
 * its result lands in detailLoader. Every payment request is queued on mLoadManager with the
 * shared payCallback. That callback tells requests apart only by the integer type given to each
 * ApiRequest, so a type used here must match a case in onPostExecute to reach the view.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.CleaningOrderContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：订单Presenter
 */
public class CleaningPayPresenter extends BasePresenter<CleaningOrderContract.CleaningOrderView> implements CleaningOrderContract.CleaningOrderPresenter {
    /**
     * 加载数据的适配器
     */
    private IDataAdapter<String> detailLoader = new IDataAdapter<String>() {
        // Holds the last raw response. It is null until the first notifyDataChanged, so isEmpty
        // reports true before any load completes.
        String cachedValue;
        public boolean isEmpty() {
            return cachedValue == null;
        }
        // The library's isEmpty flag is not consulted. The raw string is stored, then parsed with
        // CleaningOrder.getDetail and handed to showCleaningOrder.
        public void notifyDataChanged(String cachedValue, boolean isEmpty) {
            this.cachedValue = cachedValue;
            mView.showCleaningOrder(CleaningOrder.getDetail(this.cachedValue));
        }
        public String getData() {
            return cachedValue;
        }
    };
    /**
     * 回调数据
     */
    private ICallback<String> payCallback = new ICallback<String>() {
        public void onPreExecute(Object d) {
            PostUploadDataSource pd = (PostUploadDataSource) d;
        }
        // Runs for every request queued with payCallback. It returns early once the view is gone;
        // otherwise it hides the loading state for any outcome, and only EXCEPTION and SUCCESS do
        // more after that.
        public void onPostExecute(Object d, Code t, Exception e, String r) {
            if (mView == null) { return; }
            PostUploadDataSource pd = (PostUploadDataSource) d;
            mView.hideLoading();
            switch (t) {
                case EXCEPTION:
                    // A failure is shown only as a toast of the exception's message, and no view
                    // error method is called.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // The type set when the ApiRequest was built picks the view method. A SUCCESS
                    // whose type is not listed below only hides loading.
                    switch (pd.getRequest().getType()) {
                        case 171: //余额支付
                            mView.onWalletPaid();
                            break;
                        case 200: //次卡支付
                            mView.onPrePayCardPaid();
                            break;
                        case 167: //微信支付
                            // The body is parsed as a WechatPay, and only its prepay id reaches
                            // the view.
                            mView.showOrderMessage(WechatPay.getDetail(r).getPrepayId());
                            break;
                        case 189: //技能卡支付
                            mView.onSkillCardPaid();
                            break;
                        // Type 170 comes from the Alipay-parameters request, and its raw body goes
                        // to the view unparsed.
                        case 170:
                            mView.showOrderError(r);
                            break;
                    }
                    break;
            }
        }
        public void onProgress(Object d, int percent, long current, long total, Object o) { }
    };

    /**
     * Stores the context every method uses to resolve API URLs, read the login user id and show
     * toasts.
     */
    public CleaningPayPresenter(AppContext appContext) {
        mAppContext = appContext;
    }
    /**
     * @param p 请求参数
     */
    @Override
    public void loadCleaningOrders(Map<String, Object> p) {
        // This posts to alipayParamsSkillPath with the caller's map and shows no progress message.
        ApiRequest req = new ApiRequest(ApiUrls.alipayParamsSkillPath, p, mAppContext.getApiUrl(ApiPaths.apiAlipayParametAlt), 170);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
    }
    /**
     * @param id 订单id
     */
    @Override
    public void loadOrderDetail(String id) {
        // The detail request pairs the logged-in user id, read from UserSession at call time, with
        // the given order id.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("orderId", id);
        // Each call replaces mPageCallback and mRefresher with new instances, so a repeated call
        // starts a fresh load instead of reusing the previous helper.
        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.orderDetailPath, params,mAppContext.getApiUrl(ApiPaths.apiOrderDetail)),
                mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailLoader);
        // The data source and adapter are attached first so refresh has a request to run and a
        // place to deliver the result, which then arrives in detailLoader.notifyDataChanged.
        mRefresher.refresh();
    }
    /**
     * @param p 余额支付参数
     */
    @Override
    public void payCleaningOrder(Map<String, Object> p) {
        // Type 171 routes the SUCCESS result to onWalletPaid, and "支付中..." is shown while the
        // request is pending.
        ApiRequest req = new ApiRequest(ApiUrls.orderPayByWalletPath, p, mAppContext.getApiUrl(ApiPaths.apiOrderPayByWallet), 171);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
        mView.showMessage("支付中...");
    }
    /**
     * @param p 微信支付参数
     */
    @Override
    public void refundCleaningOrder(Map<String, Object> p) {
        // Posts the caller's map to the WeChat prepay-id endpoint with type 167, so a SUCCESS
        // result goes to showOrderMessage.
        ApiRequest req = new ApiRequest(ApiUrls.getWxPrepayIdPath, p, mAppContext.getApiUrl(ApiPaths.apiSkillGetWxPrepayId), 167);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
        // Unlike the wallet payment, this request calls showMessage with empty text.
        mView.showMessage("");
    }
    /**
     * @param p 技能卡支付参数
     */
    @Override
    public void commentCleaningOrder(Map<String, Object> p) {
        // Type 189 routes the SUCCESS result to onSkillCardPaid.
        ApiRequest req = new ApiRequest(ApiUrls.entityCardPayPath, p, mAppContext.getApiUrl(ApiPaths.apiEntityCardPay), 189);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
        mView.showMessage("");
    }
    /**
     * @param p 次卡支付参数
     */
    @Override
    public void rateCleaningOrder(Map<String, Object> p) {
        // Type 200 routes the SUCCESS result to onPrePayCardPaid.
        ApiRequest req = new ApiRequest(ApiUrls.prePayCardPayPath, p, mAppContext.getApiUrl(ApiPaths.apiPrePayCardPay), 200);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
        mView.showMessage("");
    }
}
