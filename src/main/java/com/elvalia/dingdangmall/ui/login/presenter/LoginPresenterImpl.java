/*
 * Logs a user in by phone and password. login builds a type-38 ApiRequest holding the credentials,
 * a device id and fixed coordinates. It queues the request on the inherited load manager with the
 * shared callback and calls showMessage. onPostExecute hides loading, then either parses the
 * response into UserInfo for showUser or toasts the error message. The callback ignores results
 * once the view is null.
 */
package com.elvalia.dingdangmall.ui.login.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.LoginContract;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    public LoginPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void login(String userPhone, String password) {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("userPhone", userPhone);
        maps.put("password", password);
        // The device id is read from the "channelId" preference, with an empty string when none is
        // stored. The cast to String assumes a String was saved there.
        maps.put("deviceId", (String) PreferenceHelper.getValue(mAppContext, "channelId", ""));
        // Latitude and longitude are the AppConstants defaults, turned into strings by
        // concatenation with an empty string. No device location is read here.
        maps.put("lat", "" + AppConstants.defaultLatitude);
        maps.put("lng", "" + AppConstants.defaultLongitude);
        ApiRequest apiRequest = new ApiRequest(ApiUrls.loginPath, maps, mAppContext.getApiUrl(ApiPaths.apiLogin), 38);
        mLoadManager.execute(new PostUploadDataSource(apiRequest,mAppContext), callback);
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> callback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
            // Casts the tag to the data source passed to execute. The result is unused.
            PostUploadDataSource source = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code type, Exception error, String data) {
            if (mView == null)return;
            PostUploadDataSource source = (PostUploadDataSource) tag;
            mView.hideLoading();
            switch (type) {
                case SUCCESS:
                    switch (source.getRequest().getType()){
                        case 38:
                            mView.showUser(UserInfo.getDetail(data));
                            break;
                    }
                    break;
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
