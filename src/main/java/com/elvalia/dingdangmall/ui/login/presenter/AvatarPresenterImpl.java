/*
 * Uploads the logged-in user's age group and an optional avatar file, then shows the returned
 * user. uploadAvatar builds an ApiRequest of type 43, queues it on the inherited load manager with
 * the shared callback, and calls showMessage. Later, onPostExecute hides loading. When type 43
 * succeeds it parses the response into UserInfo for showUser, and on failure it toasts the error
 * message. The constructor sets mAppContext, which both the request and the callback read.
 */
package com.elvalia.dingdangmall.ui.login.presenter;

import android.text.TextUtils;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.AvatarContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AvatarPresenterImpl extends BasePresenter<AvatarContract.AvatarView> implements AvatarContract.AvatarPresenter {

    public AvatarPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void uploadAvatar(String ageGroup, File userAvatar) {
        // The file is keyed by its own name. A null avatar leaves the map empty.
        Map<String, File> fileMap = new HashMap<>();
        if(userAvatar!=null){
            fileMap.put(userAvatar.getName(),userAvatar);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Only the first two characters are sent, so "20-29" becomes "20". A null or empty age
        // group sends an empty string.
        map.put("ageGroup", TextUtils.isEmpty(ageGroup)?"":ageGroup.substring(0, 2));

        ApiRequest apiRequest = new ApiRequest(ApiUrls.updateUserInfoPath,map,mAppContext.getApiUrl(ApiPaths.apiUpdateUserInfoAlt),fileMap,43);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), callback);
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> callback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code type, Exception error, String data) {
            // A result that arrives after the view is gone is dropped without touching it.
            if (mView == null)return;
            PostUploadDataSource source = (PostUploadDataSource) tag;
            mView.hideLoading();
            switch (type) {
                case SUCCESS:
                    switch (source.getRequest().getType()){
                        case 43:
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
