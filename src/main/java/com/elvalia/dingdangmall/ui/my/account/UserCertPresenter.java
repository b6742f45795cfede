/*
 * Loads and updates certification data for the logged-in user. loadUserInfo fetches cert info
 * under type 65. submitUserCert and uploadImage both post to the same update endpoint under type
 * 69, one with a map the caller builds and the other with a single file. Results come back through
 * one callback keyed on the request's type code, so both updates end in showUserInfo with the user
 * info parsed from the response.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.UserCertContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserCertPresenter extends BasePresenter<UserCertContract.View2> implements UserCertContract.Presenter {
    public UserCertPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.getCertInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiGetCertInfo), 65);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
        mView.showMessage("");
    }

    @Override
    public void submitUserCert(Map<String, Object> map) {
        // The map is sent as it is, with no loginUserId added, so the caller has to supply every
        // field the endpoint needs.
        ApiRequest request = new ApiRequest(ApiUrls.updateUserInfoAltPath, map, mAppContext.getApiUrl(ApiPaths.apiUpdateUserInfo), 69);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
    }

    @Override
    public void uploadImage(File file) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        Map<String, File> files = new HashMap<>();
        // The file is keyed by its own name, so that name becomes the part's key. The only other
        // parameter is loginUserId.
        files.put(file.getName(), file);
        ApiRequest request = new ApiRequest(ApiUrls.updateUserInfoAltPath, params, mAppContext.getApiUrl(ApiPaths.apiUpdateUserInfo), files, 69);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
        // Unlike the other calls, this one shows a non-empty text, an uploading notice, while the
        // request runs.
        mView.showMessage("上传中...");
    }

    private com.shizhefei.task.ICallback<String> resultCallback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPostExecute(Object object, com.shizhefei.task.Code type, Exception e, String resultModel) {
            if (mView == null) return;
            PostUploadDataSource source = (PostUploadDataSource) object;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    // On an exception only its message is shown, and the view gets no cert or user
                    // info.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // the request type code tells which call this result belongs to
                    switch (source.getRequest().getType()) {
                        case 65:
                            mView.showCertInfo(CertInfo.getDetail(resultModel));
                            break;
                        // Type 69 covers both the form submit and the image upload, so the view
                        // gets the same showUserInfo call and cannot tell which request it came
                        // from.
                        case 69:
                            mView.showUserInfo(UserInfo.getDetail(resultModel));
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
