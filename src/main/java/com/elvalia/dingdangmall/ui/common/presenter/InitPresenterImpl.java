/*
 * Fetches startup configuration from the server and stores it in the user session before telling
 * the init view. loadInitInfo posts fixed app type, version and size values under request type 20
 * through the inherited load manager, with requestListener as the callback. On success with type
 * 20, InitInfo.getDetail parses the result string and the result is saved. On an exception, the
 * message is shown as a toast and onInitInfoFailed is called. Other result codes reach neither
 * view callback, because the switch has no default branch.
 */
package com.elvalia.dingdangmall.ui.common.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.InitInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.contract.InitContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class InitPresenterImpl extends BasePresenter<InitContract.InitView> implements InitContract.InitPresenter {

    public InitPresenterImpl(AppContext appContext) {
        this.mAppContext = appContext;
    }
    private ICallback<String> requestListener = new ICallback<String>(){
        @Override
        public void onPreExecute(Object task){
        }
        @Override
        public void onProgress(Object task, int percent, long current, long total, Object extraData){
        }
        @Override
        public void onPostExecute(Object data, Code resultType, Exception exception, String result){
            // Returns early if the view is gone, so no toast, session save or view callback
            // happens after detachment.
            if (mView == null)
                return;
            PostUploadDataSource dataSource = (PostUploadDataSource)data;
            switch (resultType){
                case EXCEPTION:
                    ToastUtil.show(mAppContext, exception.getMessage());
                    mView.onInitInfoFailed();
                    break;
                case SUCCESS:
                    // 20 is the request type code of the init info call
                    if(dataSource.getRequest().getType() == 20){
                        // Saves before notifying, so the view can read the stored info in
                        // onInitInfoLoaded.
                        UserSession.saveInitInfo(InitInfo.getDetail(result));
                        mView.onInitInfoLoaded();
                    }

            }
        }
    };


    @Override
    public void loadInitInfo() {
        Map<String, Object> params = new HashMap<>();
        // These values are constants, so every call sends the same three values.
        params.put("appType", "1");
        params.put("appVersion", "2.0");
        params.put("appSize", "android_xx");
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getInitInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiGetInitInfo), 20);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), this.requestListener);
    }
}
