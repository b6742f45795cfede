/*
 * Shows card discount levels and the user's own discounts, and sends two payment requests.
 * initCardDiscounts binds a paged data source to a refresh helper on the view's container, and the
 * adapter parses each JSON reply with CardDiscount.getList. createPayment, checkPayment and
 * loadMyCards each queue a one-shot request on mLoadManager with its own type tag (187, 208 or
 * 209). The shared requestCallback switches on that tag to pick the view method. For both payment
 * requests the caller supplies the whole parameter map.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CardDiscount;
import com.elvalia.dingdangmall.model.CardDiscountMy;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.CardDiscountContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员等级折扣
 */
public class CardDiscountPresenter extends BasePresenter<CardDiscountContract.View2>
        implements CardDiscountContract.Presenter {

    public CardDiscountPresenter(AppContext context) {
        mAppContext = context;
    }

    @Override
    public void initCardDiscounts() {
        // Left empty, so this request carries no loginUserId, unlike loadMyCards.
        Map<String, Object> params = new HashMap<>();

        String url = ApiUrls.prePayInfoPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiPrePayInfo);
        ApiRequest request = new ApiRequest(url, params, apiName);
        mPageCallback = new PostPageDataSource(request, mAppContext);

        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(discountHolder);
        mRefresher.refresh();
    }

    /**
     * Stores the last JSON string for getData and reports isEmpty as false for every reply, so
     * each reply is parsed and passed to showDiscounts.
     */
    private com.shizhefei.mvc.IDataAdapter<String> discountHolder = new com.shizhefei.mvc.IDataAdapter() {

        String cachedValue;

        @Override
        public void notifyDataChanged(Object o, boolean b) {
            applyDiscounts((String) o, b);
        }

        @Override
        public Object getData() {
            return getCachedValue();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        public void applyDiscounts(String json, boolean from) {
            cachedValue = json;
            mView.showDiscounts(CardDiscount.getList(json));
        }

        public String getCachedValue() {
            return cachedValue;
        }

    };

    @Override
    public void createPayment(Map<String, Object> params) {
        String url = ApiUrls.prePayWxPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiPrePayWx);
        int code = 187;
        ApiRequest request = new ApiRequest(url, params, apiName, code);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
        mView.showMessage("");
    }

    /**
     * With tag 208 the callback hands the raw reply string to showPaymentResult without parsing
     * it. Unlike createPayment, this method makes no showMessage call.
     */
    @Override
    public void checkPayment(Map<String, Object> params) {
        String url = ApiUrls.prePayAliPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiPrePayAli);
        int code = 208;
        ApiRequest request = new ApiRequest(url, params, apiName, code);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
    }

    @Override
    public void loadMyCards() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        String url = ApiUrls.getPrePayCardPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiGetPrePayCard);
        // Tag 209 sends the reply through CardDiscountMy.getList and then to showMyDiscounts.
        int code = 209;
        ApiRequest request = new ApiRequest(url, params, apiName, code);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
    }

    private com.shizhefei.task.ICallback<String> requestCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            @SuppressWarnings("unchecked")
            PostUploadDataSource source = (PostUploadDataSource) o;
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {
        }

        @Override
        public void onPostExecute(Object o, com.shizhefei.task.Code loadResultType, Exception e, String s) {
            // Replies that come back after the view is gone are dropped, and errors are dropped
            // with them.
            if (mView == null) {
                return;
            }

            @SuppressWarnings("unchecked")
            PostUploadDataSource source = (PostUploadDataSource) o;
            mView.hideLoading();
            switch (loadResultType) {
                case SUCCESS:
                    // Each case must match a tag set by one of the three request methods; a tag
                    // with no case only hides the loading state.
                    switch (source.getRequest().getType()) {
                        case 187:
                            mView.onPrepayReady(WechatPay.getDetail(s).getPrepayId());
                            break;
                        case 208:
                            mView.showPaymentResult(s);
                            break;
                        case 209:
                            mView.showMyDiscounts(CardDiscountMy.getList(s));
                            break;
                    }
                    break;
                // Whichever request failed, its exception message is shown as a toast.
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
            }
        }

    };

}
