/*
 * Drives a two-step phone check: sendCode requests a code for a number, and submitCode sends the
 * number with the code back for validation. Both fire through the inherited load manager with one
 * shared callback, which hides loading, toasts any exception message, and on success uses the
 * request's type tag to tell the view which step completed.
 */
package com.elvalia.dingdangmall.ui.workerappoint.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointVerifyContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class VerifyPresenterImpl extends BasePresenter<WorkerAppointVerifyContract.VerifyView> implements WorkerAppointVerifyContract.VerifyPresenter {

    private ICallback<String> sendCodeCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object key) {
            final PostUploadDataSource dataSource = (PostUploadDataSource) key;

        }

        @Override
        public void onProgress(Object key, int progress, long total, long count, Object extra) {

        }

        @Override
        public void onPostExecute(Object key, Code type, Exception e, String result) {
            // Results that arrive while mView is null are dropped before any view call.
            if (mView == null) return;
            final PostUploadDataSource dataSource = (PostUploadDataSource) key;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // 39: code sent, 239: code validated
                    int clickId = dataSource.getRequest().getType();
                    // One callback serves both requests, so the tag decides the outcome: sendCode
                    // builds with 39 and reaches onSendSuccess, submitCode builds with 239 and
                    // reaches onVerifySuccess, and any other tag calls neither.
                    switch (clickId) {
                        case 39: {
                            mView.onSendSuccess();
                            break;
                        }
                        case 239: {
                            mView.onVerifySuccess();
                            break;
                        }
                    }
                    break;
                // Results other than exception or success only hide the loading indicator.
                default:
                    break;
            }
        }
    };

    public VerifyPresenterImpl(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void sendCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        // The key names differ between the two steps: this request sends userPhone, while
        // validation sends phone.
        params.put("userPhone", phone);
        params.put("optType", "11");
        ApiRequest request = new ApiRequest(ApiUrls.getCheckCodePath, params, mAppContext.getApiUrl(ApiPaths.apiGetCheckCode), 39);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), sendCodeCallback);
        mView.showMessage("");
    }

    @Override
    public void submitCode(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("checkCode", code);
        // Tag 239 routes this response to onVerifySuccess through the shared callback.
        ApiRequest request = new ApiRequest(ApiUrls.validCheckCodePath, params, mAppContext.getApiUrl(ApiPaths.apiValidCheckCode), 239);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), sendCodeCallback);
        mView.showMessage("");
    }
}
