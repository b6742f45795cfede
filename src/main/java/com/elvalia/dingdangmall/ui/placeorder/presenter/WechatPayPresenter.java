/*
 * Backs a payment screen for one order. It loads the order's detail into the view and requests
 * payment by wallet balance, WeChat parameters or Alipay parameters. The detail load runs through
 * an MVCNormalHelper bound to the view's container and ends in detailLoader. The three payment
 * requests share payCallback on mLoadManager, which tells them apart by ApiRequest types 242, 243
 * and 244. The order-detail request and its CleaningOrder parsing match CleaningPayPresenter's,
 * but the results go to showPaymentOrder.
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
import com.elvalia.dingdangmall.ui.placeorder.contract.CleaningOrderPayContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class WechatPayPresenter extends BasePresenter<CleaningOrderPayContract.CleaningOrderPayView> implements CleaningOrderPayContract.CleaningOrderPayPresenter {

    /**
     * 加载数据的适配器
     */
    private IDataAdapter<String> detailLoader = new IDataAdapter<String>() {
        // Null until the first detail response, so isEmpty is true before then.
        String cachedValue;
        public boolean isEmpty() {
            return cachedValue == null;
        }
        public void notifyDataChanged(String cachedValue, boolean isEmpty) {
            this.cachedValue = cachedValue;
            // The raw body is parsed as a CleaningOrder and passed whole to showPaymentOrder. The
            // isEmpty argument is not consulted.
            mView.showPaymentOrder(CleaningOrder.getDetail(this.cachedValue));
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
        // Results are dropped if the view has detached. Otherwise hideLoading runs before the
        // outcome is examined, including for the Alipay request, which showed no message
        // beforehand.
        public void onPostExecute(Object d, Code t, Exception e, String r) {
            if (mView == null) { return; }
            PostUploadDataSource pd = (PostUploadDataSource) d;
            mView.hideLoading();
            switch (t) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    switch (pd.getRequest().getType()) {
                        case 242: //微信支付
                            // Only the prepay id parsed from the WechatPay body is forwarded.
                            mView.showPaymentMessage(WechatPay.getDetail(r).getPrepayId());
                            break;
                        case 243: //支付宝支付
                            // The Alipay parameters reach the view as the unparsed body through
                            // showPaymentError.
                            mView.showPaymentError(r);
                            break;
                        case 244: //余额支付
                            mView.onWalletPaid();
                            break;
                    }
                    break;
            }
        }
        public void onProgress(Object d, int percent, long current, long total, Object o) { }
    };

    public WechatPayPresenter(AppContext appContext) {
        mAppContext = appContext;
    }
    /**
     * @param i  订单id
     */
    @Override
    public void confirmPayment(String i) {
        // The detail request pairs the session's login user id with the order id i.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("orderId", i);
        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.orderDetailPath, params,mAppContext.getApiUrl(ApiPaths.apiOrderDetail)),
                mAppContext);
        // Each call builds a new helper on the view's container and wires the source and
        // detailLoader before refresh, so the response reaches showPaymentOrder.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailLoader);
        mRefresher.refresh();
    }
    /**
     * @param p 余额支付参数
     */
    @Override
    public void createPayment(Map<String, Object> p) {
        // Posts the caller's map to the balance package-pay endpoint with type 244, whose SUCCESS
        // result goes to onWalletPaid. The "支付中..." message is shown after the request is queued.
        ApiRequest req = new ApiRequest(ApiUrls.yuEPackagePayPath, p, mAppContext.getApiUrl(ApiPaths.apiYuEPackagePay), 244);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
        mView.showMessage("支付中...");
    }
    /**
     * @param p 微信支付参数
     */
    @Override
    public void checkPayment(Map<String, Object> p) {
        // The caller's map goes to the WeChat package-parameter endpoint with type 242.
        ApiRequest req = new ApiRequest(ApiUrls.getWxPackageParametPath, p, mAppContext.getApiUrl(ApiPaths.apiGetWxPackageParamet), 242);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
        mView.showMessage("");
    }
    /**
     * @param p 支付宝支付参数
     */
    @Override
    public void cancelPayment(Map<String, Object> p) {
        // Sends the caller's map for Alipay parameters with type 243. Unlike the other two payment
        // requests, no showMessage call follows.
        ApiRequest req = new ApiRequest(ApiUrls.getAliParametPath, p, mAppContext.getApiUrl(ApiPaths.apiGetAliParamet), 243);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
    }
}
