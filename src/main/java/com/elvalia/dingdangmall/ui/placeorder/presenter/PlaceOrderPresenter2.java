/*
 * Drives an order-placement screen. It loads the list of cities for the view, requests an SMS
 * check code for a phone number, submits a phone-and-code replacement, and submits a new order.
 * The city list goes through an MVCNormalHelper on the view's container and reaches cityLoader.
 * The other three requests are queued on mLoadManager with the shared orderCallback, which tells
 * them apart only by their ApiRequest types 39, 150 and 153.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CleaningOrderId;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.WorkerCityContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：下单Presenter
 */
public class PlaceOrderPresenter2 extends BasePresenter<WorkerCityContract.WorkerCityView> implements WorkerCityContract.WorkerCityPresenter {
    /**
     * 加载数据的适配器
     */
    private IDataAdapter<String> cityLoader = new IDataAdapter<String>() {
        // Null until the first response arrives, which makes isEmpty true before the city list has
        // loaded.
        String cachedValue;
        public boolean isEmpty() { return cachedValue == null; }
        // Parses the raw body with WorkerCity.getList and hands the list to showWorkerCities. The
        // isEmpty argument is not consulted.
        public void notifyDataChanged(String cachedValue, boolean isEmpty) {
            this.cachedValue = cachedValue;
            mView.showWorkerCities(WorkerCity.getList(this.cachedValue));
        }
        public String getData() { return cachedValue; }
    };
    /**
     * 回调数据
     */
    private ICallback<String> orderCallback = new ICallback<String>() {
        public void onPreExecute(Object d) {
            PostUploadDataSource pd = (PostUploadDataSource) d;
        }
        // Ignores results once the view is detached. Otherwise loading is hidden for every outcome
        // before the result code and request type pick a view call.
        public void onPostExecute(Object d, Code t, Exception e, String r) {
            if (mView == null) { return; }
            PostUploadDataSource pd = (PostUploadDataSource) d;
            mView.hideLoading();
            switch (t) {
                case EXCEPTION:
                    // A failure is reported only as a toast of the exception message, and the
                    // per-type branches are skipped.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // Request types not listed here, and outcomes other than SUCCESS and
                    // EXCEPTION, end after hideLoading.
                    switch (pd.getRequest().getType()) {
                        case 39: //获取短信验证码
                            // Calls hideProgress in addition to the hideLoading call above.
                            mView.hideProgress();
                            break;
                        case 150: //保洁师手机号码区域替换
                            mView.clearWorkerCities();
                            break;
                        case 153: //添加订单
                            // The new order's id is parsed from the body with CleaningOrderId and
                            // passed to showCityError.
                            mView.showCityError(CleaningOrderId.getDetail(r).getOrderId());
                            break;
                    }
                    break;
            }
        }
        public void onProgress(Object d, int percent, long current, long total, Object o) { }
    };

    public PlaceOrderPresenter2(AppContext appContext) {
        mAppContext = appContext;
    }
    /**
     * 获取城市
     */
    @Override
    public void loadWorkerCities() {
        // The city request carries no parameters: the map is empty but not null.
        Map<String, Object> params = new HashMap<>();
        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.getAllCityPath, params, mAppContext.getApiUrl(ApiPaths.apiGetAllCity)),
                mAppContext);
        // A new helper bound to the view's container is built on every call. It is wired to the
        // new data source and to cityLoader before refresh starts the load.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(cityLoader);
        mRefresher.refresh();
    }
    /**
     * 获取短信验证码
     * String p 用户手机号
     */
    @Override
    public void selectCity(String p) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPhone", p);
        // optType is sent as the fixed string "7" alongside the phone number.
        params.put("optType", "7");
        // Type 39 sends the SUCCESS result to the hideProgress branch of orderCallback.
        ApiRequest req = new ApiRequest(ApiUrls.getCheckCodePath, params, mAppContext.getApiUrl(ApiPaths.apiGetCheckCode), 39);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), orderCallback);
        mView.showMessage("");
    }
    /**
     * 保洁师手机号码区域替换
     * String p 用户手机号
     * String c 短信验证码
     */
    @Override
    public void selectDistrict(String p, String c) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPhone", p);
        // The phone number and check code are sent as given, and nothing here checks that they are
        // non-empty.
        params.put("checkCode", c);
        // Type 150 sends the SUCCESS result to clearWorkerCities in orderCallback.
        ApiRequest req = new ApiRequest(ApiUrls.regNannyReplaceCodePath, params, mAppContext.getApiUrl(ApiPaths.apiRegNannyReplaceCode), 150);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), orderCallback);
        mView.showMessage("");
    }
    /**
     * 添加订单
     * Map params 订单参数
     */
    @Override
    public void submitWorkerCity(Map<String, Object> params) {
        // The caller's map is posted unchanged to the add-order endpoint with type 153.
        ApiRequest req = new ApiRequest(ApiUrls.addOrderPath, params, mAppContext.getApiUrl(ApiPaths.apiAddorder), 153);
        mLoadManager.execute(new PostUploadDataSource(req, mAppContext), orderCallback);
        mView.showMessage("");
    }
}
