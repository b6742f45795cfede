/*
 * Backs a package-purchase screen in two requests. submitTaocanPay loads a package's description
 * by packageId into the view through an MVCNormalHelper and detailLoader. checkTaocanPay posts the
 * logged-in user's id together with the packageId to the add-package endpoint. That second request
 * runs on mLoadManager with payCallback, which recognises only request type 225 and turns its body
 * into a TaocanPay for showTaocanPay.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.TaocanDescribe;
import com.elvalia.dingdangmall.model.TaocanPay;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanPayContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：套餐支付Presenter
 */
public class TaocanPayPresenter extends BasePresenter<TaocanPayContract.TaocanPayView> implements TaocanPayContract.TaocanPayPresenter {
    /**
     * 加载数据的适配器
     */
    private IDataAdapter<String> detailLoader = new IDataAdapter<String>() {
        // Null until the first response arrives, and isEmpty relies on that.
        String cachedValue;
        public boolean isEmpty() {
            return cachedValue == null;
        }
        public void notifyDataChanged(String cachedValue, boolean isEmpty) {
            this.cachedValue = cachedValue;
            // The raw body is parsed with TaocanDescribe, and only its info part goes to
            // showCleaningDescribe.
            TaocanDescribe describe = TaocanDescribe.getDetail(this.cachedValue);
            mView.showCleaningDescribe(describe.getInfo());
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
        // Does nothing once the view is detached; otherwise loading is hidden whatever the
        // outcome.
        public void onPostExecute(Object d, Code t, Exception e, String r) {
            if (mView == null) { return; }
            PostUploadDataSource pd = (PostUploadDataSource) d;
            mView.hideLoading();
            switch (t) {
                case EXCEPTION:
                    // An exception is reported only as a toast of its message.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // Only type 225, set in checkTaocanPay, has a branch. Any other request type
                    // ends after hideLoading.
                    switch (pd.getRequest().getType()) {
                        case 225:
                            mView.showTaocanPay(TaocanPay.getDetail(r));
                            break;
                    }
            }
        }
        public void onProgress(Object d, int percent, long current, long total, Object o) { }
    };

    public TaocanPayPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void submitTaocanPay(String p) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", p);
        // This load sends only packageId, with no user id, to the package-info endpoint.
        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.packageInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiPackageInfo)),
                mAppContext);
        // A new helper on the view's container is created on every call and given the source and
        // adapter before refresh starts the request.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailLoader);
        mRefresher.refresh();
    }

    @Override
    public void checkTaocanPay(String p) {
        Map<String, Object> params = new HashMap<>();
        // The user id is read from UserSession at call time, so it belongs to whoever is logged in
        // when the package is added.
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("packageId", p);
        ApiRequest req = new ApiRequest(ApiUrls.addPackagePath, params, mAppContext.getApiUrl(ApiPaths.apiAddPackage), 225);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), payCallback);
        mView.showMessage("");
    }
}
