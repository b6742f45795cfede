/*
 * Sends account requests for the settings screen: logout, version check and work-status update.
 * Each one is a PostUploadDataSource run through mLoadManager with its own type code (42, 97 or
 * 85). A single callback reads that code back from the finished request to choose the view method
 * that receives the result. Logout differs from the other two because onLoggedOut runs both on
 * success and on an exception, so the view leaves the logged-in state whatever the server answers.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.Version;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.VersionContract;

import java.util.HashMap;
import java.util.Map;

public class SettingsPresenter extends BasePresenter<VersionContract.View2> implements VersionContract.Presenter {

    public SettingsPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void logout() {
        Map<String, Object> params = new HashMap<>();
        // These are the app's default coordinates turned into strings with + "", not a position
        // read from the device.
        params.put("lat", AppConstants.defaultLatitude + "");
        params.put("lng", AppConstants.defaultLongitude + "");
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Type 42 is what the callback matches for the logout answer.
        ApiRequest request = new ApiRequest(ApiUrls.logoutPath, params, mAppContext.getApiUrl(ApiPaths.apiLogout), 42);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
        // Shows an empty message that hideLoading in the callback ends. checkVersion and
        // updateWorkStatus skip this step.
        mView.showMessage("");
    }

    @Override
    public void checkVersion() {
        HashMap<String, Object> params = new HashMap<>();
        // The version is checked with no parameters; the result is parsed as Version.
        ApiRequest request = new ApiRequest(ApiUrls.checkVersionPath, params, mAppContext.getApiUrl(ApiPaths.apiCheckVersion),97);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
    }

    @Override
    public void updateWorkStatus(UserInfo info,String workStatus) {
        HashMap<String, Object> params = new HashMap<>();
        // warnFlag and warnType are copied from the current info, so they are sent again unchanged
        // next to the new workStatus. info must not be null.
        params.put("warnFlag",info.getWarnFlag());
        params.put("warnType",info.getWarnType());
        params.put("workStatus",workStatus);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.updateSysConfigPath,params, mAppContext.getApiUrl(ApiPaths.apiUpdateSysConfig),85);
        mLoadManager.execute(new PostUploadDataSource(request,mAppContext),resultCallback);
    }

    private com.shizhefei.task.ICallback<String> resultCallback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPostExecute(Object object, com.shizhefei.task.Code type, Exception e, String resultModel) {
            // Returns early once the view is gone, and for logout that means onLoggedOut is not
            // called either.
            if (mView == null) return;
            PostUploadDataSource source = (PostUploadDataSource) object;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    // the request of type 42 is finished on the view even when it fails
                    if(source.getRequest().getType() == 42){
                        mView.onLoggedOut();
                    }
                    break;
                case SUCCESS:
                    // the request type code tells which call this result belongs to
                    switch (source.getRequest().getType()) {
                        case 97:
                            // The raw response is parsed into a Version before the view receives
                            // it.
                            mView.showVersion(Version.getDetail(resultModel));
                            break;
                        case 42:
                            mView.onLoggedOut();
                            break;
                        case 85:
                            // The return value of onWorkStatusUpdated is discarded here.
                            mView.onWorkStatusUpdated();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onPreExecute(Object object) {
            PostUploadDataSource source = (PostUploadDataSource) object;
        }

        @Override
        public void onProgress(Object object, int i, long l, long l1, Object o) {

        }
    };
}
