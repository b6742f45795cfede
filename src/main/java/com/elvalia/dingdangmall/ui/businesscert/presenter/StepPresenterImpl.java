/*
 * Loads a step's status and submits the step for the logged-in user, routing both results through
 * one shared callback by request type code. loadStatus posts the user id with type "1" to the
 * endpoint that PaymentPresenterImpl.fetchAlipay uses, under code 101, and the string parsed from
 * the AlipayDetail reply is shown as an image path. submit posts the user id under code 182 and
 * reports success to the view. Exceptions become toasts, and results are dropped while mView is
 * null.
 */
package com.elvalia.dingdangmall.ui.businesscert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.AlipayDetail;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertStepContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class StepPresenterImpl extends BasePresenter<CertStepContract.StepView> implements CertStepContract.StepPresenter {

    private ICallback<String> callback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object dataSource) {
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource)dataSource;
        }

        @Override
        public void onProgress(Object dataSource, int oldStatus, long loadingProgress, long maxProgress, Object object) {

        }

        @Override
        public void onPostExecute(Object dataSource, Code type, Exception exception, String data) {
            if (mView == null){
                return;
            }
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource)dataSource;
            // Hides loading first, so the loading state ends whichever branch follows, including
            // type codes that are not handled.
            mView.hideLoading();
            switch (type){
                case SUCCESS:
                    // 182 comes from submit and 101 from loadStatus; a successful result with any
                    // other code is ignored.
                    switch (postUploadDataSource.getRequest().getType()){
                        case 182:
                            mView.onSubmitSuccess();
                            break;
                        case 101:
                            AlipayDetail aliPayDetail = AlipayDetail.getDetail(data);
                            mView.showImage(aliPayDetail.getStr());
                            break;
                    }
                    break;
                case EXCEPTION:
                    // Shows the exception's message as a toast; the view itself is not told that
                    // the request failed.
                    ToastUtil.show(mAppContext,exception.getMessage());
                    break;
            }
        }
    };


    public StepPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadStatus() {
        Map<String, Object> params = new HashMap();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Adds type "1", the only parameter that differs from the request fetchAlipay builds in
        // PaymentPresenterImpl.
        params.put("type", "1");
        ApiRequest request = new ApiRequest(ApiUrls.aliMinCheckPath,params,
                mAppContext.getApiUrl(ApiPaths.apiAliMinCheck), 101);
        // The reply is handled asynchronously in callback, where case 101 turns it into a
        // showImage call.
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), callback);
    }

    @Override
    public void submit() {
        Map<String, Object> params = new HashMap();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.minPayBankCardPath, params,
                mAppContext.getApiUrl(ApiPaths.apiMinPayBankCard), 182);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), callback);
        // Calls showMessage with an empty string right after starting the request; mView must
        // already be attached here.
        mView.showMessage("");
    }

}
