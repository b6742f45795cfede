/*
 * Drives the password-reset screen: sendCode asks for an SMS code for a phone, and resetPassword
 * posts fields the caller has already assembled. Each method tags its ApiRequest with a type (39
 * or 41), queues it through the inherited load manager with the one shared callback, and calls
 * showMessage. onPostExecute hides loading and uses that type to pick the view method, so a new
 * request needs its own type and case.
 */
package com.elvalia.dingdangmall.ui.login.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.CodeContract;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CodePresenterImpl extends BasePresenter<CodeContract.CodeView> implements CodeContract.CodePresenter {

    public CodePresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void resetPassword(Map<String, Object> maps) {
        // Posts to the reset-password endpoint as type 41.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.resetPasswordPath, maps, mAppContext.getApiUrl(ApiPaths.apiResetPassword), 41);
        mLoadManager.execute(new PostUploadDataSource(apiRequest,mAppContext), callback);
        mView.showMessage("");
    }

    @Override
    public void sendCode(String userPhone) {
        // Only optType differs from InfoPresenterImpl.sendSms, which sends "1" to the same path
        // with the same type 39.
        Map<String, Object> maps = new HashMap<>();
        maps.put("userPhone", userPhone);
        maps.put("optType", "2");
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getCheckCodePath,maps,mAppContext.getApiUrl(ApiPaths.apiGetCheckCode),39);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), callback);
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> callback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
            // The cast assumes the tag is the PostUploadDataSource given to execute. The local is
            // unused.
            PostUploadDataSource source = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code type, Exception error, String data) {
            // A null view means there is nothing to update, so the result is ignored.
            if (mView == null)return;
            PostUploadDataSource source = (PostUploadDataSource) tag;
            mView.hideLoading();
            switch (type) {
                case SUCCESS:
                    switch (source.getRequest().getType()){
                        // A successful reset calls onPasswordReset, and a sent code (39) calls
                        // onSmsSent. The view must treat these by request, not by name.
                        case 41:
                            mView.onPasswordReset();
                            break;
                        case 39:
                            mView.onSmsSent();
                            break;
                    }
                    break;
                // A failure of either request only shows the exception's message, and the view
                // gets no callback.
                case EXCEPTION:
                    ToastUtil.show(mAppContext,error.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object obj, int what, long total, long progress, Object data) {

        }
    };
}
