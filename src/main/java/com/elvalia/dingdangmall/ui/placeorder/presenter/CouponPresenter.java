/*
 * Lists the user's coupons for a given amount and industry type, and redeems a coupon by code.
 * bindCouponList fills a caller-supplied adapter through a PostPageDataSource driven by an
 * MVCUltraHelper on the view's refresh layout. exchangeCoupon posts the code with type id 245.
 * When that request succeeds, couponCallback shows the parsed CouponExchange and then reloads the
 * list; when it fails, the message goes to the view's coupon error display instead of a toast.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CouponExchange;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.CouponExchangeContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter extends BasePresenter<CouponExchangeContract.CouponExchangeView> implements CouponExchangeContract.CouponExchangePresenter {

    /**
     * Handles every upload request this presenter starts; the request's type id selects the
     * handling.
     */
    private com.shizhefei.task.ICallback<String> couponCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource request = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code resultType, Exception e, String response) {
            // If the view is null when the request ends, nothing is shown and loading is not
            // hidden.
            if (mView == null) return;
            PostUploadDataSource request = (PostUploadDataSource) tag;
            mView.hideLoading();
            switch (resultType) {
                case SUCCESS:
                    // dispatch on the request type id given to ApiRequest
                    switch (request.getRequest().getType()) {
                        // Id 245 from exchangeCoupon: the exchange result is shown first, then the
                        // list reloads so it can reflect the redeemed coupon.
                        case 245:
                            mView.showCouponExchange(CouponExchange.getDetail(response));
                            refresh();
                            break;
                    }
                    break;
                // Label order does not affect matching: EXCEPTION is still caught below, and every
                // other result code is ignored.
                default:
                    break;
                case EXCEPTION:
                    // Failures of the exchange request show e's message through showCouponError,
                    // so the view handles them; any other id falls back to a toast.
                    switch (request.getRequest().getType()) {
                        case 245:
                            mView.showCouponError(e.getMessage());
                            break;
                        default:
                            ToastUtil.show(mAppContext, e.getMessage());
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object tag, int p2, long loadSize, long totalSize, Object custom) {

        }
    };

    public CouponPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    /**
     * The caller owns the adapter and how rows are drawn; money is sent as amount and type as
     * useIndustry, both as given.
     */
    @Override
    public void bindCouponList(RecyclerCommonAdapter adapter, String type, String money) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("amount", money);
        params.put("useIndustry", type);

        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getMyCouponsListPath, params, mAppContext.getApiUrl(ApiPaths.apiGetMyCouponsList)), mAppContext);
        // Unlike the other list screens, this one uses MVCUltraHelper on the view's refresh
        // layout; each call replaces the previous refresher.
        mRefresher = new com.shizhefei.mvc.MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }

    /**
     * Posts loginUserId and the code with id 245, then calls showMessage(""); couponCallback hides
     * loading once the request ends.
     */
    @Override
    public void exchangeCoupon(String code) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("code", code);

        ApiRequest request = new ApiRequest(ApiUrls.exchangeCouponsPath, params, mAppContext.getApiUrl(ApiPaths.apiExchangeCoupons), 245);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), couponCallback);
        mView.showMessage("");
    }

}
