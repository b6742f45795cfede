/*
 * Loads the user's coupon list and sends three coupon actions. initList binds a paged data source
 * and the caller's adapter to a refresh helper but calls no refresh itself. useCoupon,
 * discardCoupon and exchangeCoupon each queue a request on mLoadManager with tags 82, 83 and 81.
 * couponCallback routes each reply by its tag: 81 notifies the view, 82 and 83 reload the list,
 * and 82 also clears the coupon flag on the saved user.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.CouponContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务券列表
 */
public class CouponPresenter extends BasePresenter<CouponContract.View2>
        implements CouponContract.Presenter {

    public CouponPresenter(AppContext context) {
        mAppContext = context;
    }

    @Override
    public void initList(CommonAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        String url = ApiUrls.getServiceCouponsListPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiGetServiceCouponsList);
        ApiRequest request = new ApiRequest(url, params, apiName);
        mPageCallback = new PostPageDataSource(request, mAppContext);

        // Unlike the other list presenters in this package, no refresh() follows the helper setup
        // here.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
    }

    /**
     * Shared by all three coupon actions. mRefresher must already exist from initList, because
     * tags 82 and 83 call mRefresher.refresh().
     */
    private com.shizhefei.task.ICallback<String> couponCallback = new com.shizhefei.task.ICallback<String>() {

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
            // When no view is attached, the reply is dropped, and errors are dropped with it.
            if (mView == null) {
                return;
            }

            @SuppressWarnings("unchecked")
            PostUploadDataSource source = (PostUploadDataSource) o;
            mView.hideLoading();
            switch (loadResultType) {
                case SUCCESS:
                    // the request type tells which coupon action finished
                    switch (source.getRequest().getType()) {
                        case 81:
                            mView.onExchangeSuccess();
                            break;
                        case 82:
                            mRefresher.refresh();

                            // Reads the stored user, sets ifHaveCoupons to "0" and saves it back
                            // through saveUserInfoAndNotify, after the list refresh has been
                            // requested.
                            UserInfo user = UserSession.getUserInfo(mAppContext);
                            user.setIfHaveCoupons("0");
                            UserSession.saveUserInfoAndNotify(mAppContext, user);
                            break;
                        case 83:
                            mRefresher.refresh();
                            break;
                    }
                    break;
                // A failed action shows its exception message as a toast, and the list is not
                // reloaded.
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
            }
        }

    };

    @Override
    public void useCoupon(String couponId) {
        // All three actions send the same two keys, couponsId and loginUserId; only the path and
        // the tag differ.
        Map<String, Object> params = new HashMap<>();
        params.put("couponsId", couponId);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        String url = ApiUrls.setCouponsShelvesPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiSetCouponsShelves);
        int code = 82;
        ApiRequest request = new ApiRequest(url, params, apiName, code);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), couponCallback);
        mView.showMessage("");
    }

    @Override
    public void discardCoupon(String couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponsId", couponId);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        String url = ApiUrls.setCouponsShelvesDownPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiSetCouponsShelvesDown);
        int code = 83;
        ApiRequest request = new ApiRequest(url, params, apiName, code);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), couponCallback);
        mView.showMessage("");
    }

    @Override
    public void exchangeCoupon(String couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponsId", couponId);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        String url = ApiUrls.deleteCouponsPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiDeleteCoupons);
        // Tag 81 makes couponCallback call onExchangeSuccess and skip the list reload that tags 82
        // and 83 trigger.
        int code = 81;
        ApiRequest request = new ApiRequest(url, params, apiName, code);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), couponCallback);
        mView.showMessage("");
    }

}
