/*
 * Runs the registration screen's network calls: checkPhone (type 37), sendSms (type 39) and
 * register (type 36). Each builds an ApiRequest, queues it on the inherited load manager with the
 * single shared callback, and calls showMessage. onPostExecute hides loading, then dispatches on
 * the request type. A successful register parses the response into UserInfo for showUser, while
 * phone-check and SMS results go to their own view callbacks. Adding a request means adding its
 * type to these switches.
 */
package com.elvalia.dingdangmall.ui.login.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.InfoContract;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InfoPresenterImpl extends BasePresenter<InfoContract.InfoView> implements InfoContract.InfoPresenter {

    public InfoPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void register(Map<String, Object> maps) {
        // Posts to the register endpoint as type 36.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.registerPath, maps, mAppContext.getApiUrl(ApiPaths.apiRegister), 36);
        mLoadManager.execute(new PostUploadDataSource(apiRequest,mAppContext), callback);
        mView.showMessage("");
    }

    @Override
    public void sendSms(String userPhone) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userPhone", userPhone);
        // optType "1" is the only field that differs from CodePresenterImpl.sendCode, which uses
        // "2" with the same path and type 39.
        maps.put("optType", "1");
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getCheckCodePath,maps,mAppContext.getApiUrl(ApiPaths.apiGetCheckCode),39);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), callback);
        mView.showMessage("");
    }

    @Override
    public void checkPhone(String userPhone) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userPhone", userPhone);
        // Only the phone is sent. On success, onPhoneChecked is called without reading any
        // response data.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.phoneValidatorPath,maps,mAppContext.getApiUrl(ApiPaths.apiPhoneValidator),37);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), callback);
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> callback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
            // The tag is cast to the PostUploadDataSource given to execute. The value is unused
            // here.
            PostUploadDataSource source = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code type, Exception error, String data) {
            // Results that arrive after the view is gone are dropped.
            if (mView == null)return;
            PostUploadDataSource source = (PostUploadDataSource) tag;
            mView.hideLoading();
            switch (type) {
                case SUCCESS:
                    switch (source.getRequest().getType()){
                        case 36:
                            // UserInfo.getDetail parses the raw response string into the user
                            // shown by the view.
                            mView.showUser(UserInfo.getDetail(data));
                            break;
                        // Type 37 (phone check) success calls onPhoneChecked, and type 39 (SMS)
                        // success calls onSmsSent.
                        case 37:
                            mView.onPhoneChecked();
                            break;
                        case 39:
                            mView.onSmsSent();
                            break;
                    }
                    break;
                case EXCEPTION:
                    // The toast runs for every failure, before the per-type follow-up below.
                    ToastUtil.show(mAppContext,error.getMessage());
                    // A failed phone check or SMS request also calls onCodeRequestFailed; a failed
                    // registration only shows the toast.
                    switch (source.getRequest().getType()){
                        case 37:
                        case 39:
                            mView.onCodeRequestFailed();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object obj, int what, long total, long progress, Object data) {

        }
    };
}
