/*
 * Loads the payment screen of a worker appointment in two ways. loadPay creates a skill order
 * (payType 1) or a package order (payType 2) through an MVCNormalHelper bound to the view's
 * container; the reply reaches detailLoader, which keeps the raw string and shows it parsed as
 * WorkerAppointPay. loadPayDetail posts an order-info request tagged 240; payCallback shows its
 * reply parsed as WorkerAppointPayResult and shows errors of any other request type.
 */
package com.elvalia.dingdangmall.ui.workerappoint.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointPayContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.model.WorkerAppointPay;
import com.elvalia.dingdangmall.model.WorkerAppointPayResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class PayPresenterImpl extends BasePresenter<WorkerAppointPayContract.PayView> implements WorkerAppointPayContract.PayPresenter {

    /**
     * Adapter for the refresh helper. It keeps the last raw reply string, so isEmpty stays true
     * until the first reply arrives.
     */
    private IDataAdapter<String> detailLoader = new IDataAdapter<String>() {

        private String detail = null;

        @Override
        public void notifyDataChanged(String result, boolean fromCache) {
            // The raw reply is stored before the view is updated, so getData and isEmpty already
            // reflect the new reply.
            detail = result;
            mView.showPayDetail(WorkerAppointPay.getDetail(result));
        }

        @Override
        public String getData() {
            return getDetail();
        }

        public String getDetail() {
            return detail;
        }

        @Override
        public boolean isEmpty() {
            return detail == null;
        }
    };

    /**
     * Handles replies to requests run through mLoadManager. Only the SUCCESS branch for type 240
     * updates the view.
     */
    private ICallback<String> payCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object key) {
            final PostUploadDataSource dataSource = (PostUploadDataSource) key;
        }

        @Override
        public void onProgress(Object key, int progress, long total, long count, Object extra) {

        }

        @Override
        public void onPostExecute(Object key, Code type, Exception e, String result) {
            if (mView == null) return;
            final PostUploadDataSource dataSource = (PostUploadDataSource) key;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    // errors of the order info request (240) are not shown
                    if (dataSource.getRequest().getType() != 240) {
                        ToastUtil.show(mAppContext, e.getMessage());
                    }
                    break;
                case SUCCESS:
                    // The type is the tag given when the ApiRequest was built. Only 240, from
                    // loadPayDetail, has a success action.
                    int clickId = dataSource.getRequest().getType();
                    switch (clickId) {
                        case 240: {
                            mView.showPayResult(WorkerAppointPayResult.getDetail(result));
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public PayPresenterImpl(AppContext appContext) {
        this.mAppContext = appContext;
    }

    /**
     * payType chooses the endpoint: 1 adds a skill order, 2 adds a package order. The map is sent
     * as the request body.
     */
    @Override
    public void loadPay(Map<String, Object> map, int payType) {
        // Any payType other than 1 or 2 leaves mPageCallback as it was before the call.
        switch (payType) {
            case 1: {
                mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.addSkillOrderPath, map, mAppContext.getApiUrl(ApiPaths.apiAddSkillOrder)), mAppContext);
                break;
            }
            case 2: {
                mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.addPackageOrderPath, map, mAppContext.getApiUrl(ApiPaths.apiAddPackageOrder)), mAppContext);
                break;
            }
        }
        // A new helper is built on the view's container on every call, replacing the previous one.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailLoader);
        // refresh runs the order request. Its reply goes to detailLoader.notifyDataChanged and not
        // to payCallback.
        mRefresher.refresh();
    }

    @Override
    public void loadPayDetail(String orderId, int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("type", payType);
        // The request is tagged 240 so that payCallback routes its reply, and payType is sent
        // under the key "type".
        ApiRequest request = new ApiRequest(ApiUrls.getPackageOrderInfoPath, map, mAppContext.getApiUrl(ApiPaths.apiGetPackageOrderInfo), 240);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), payCallback);
    }
}
