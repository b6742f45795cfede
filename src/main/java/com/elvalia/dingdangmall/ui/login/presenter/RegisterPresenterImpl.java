/*
 * register posts the caller's map to the update-password endpoint as a type-40 request, queued on
 * the inherited load manager with the shared callback, then calls showMessage. onPostExecute hides
 * loading, then calls onPasswordUpdated on success or toasts the error message on failure. Nothing
 * reaches the view once it is null.
 */
package com.elvalia.dingdangmall.ui.login.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.RegisterContract;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.Map;

public class RegisterPresenterImpl extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {

    public RegisterPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void register(Map<String, Object> maps) {
        // No fields are added here, so the caller must supply everything the endpoint needs in
        // maps.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.updatePasswordPath, maps, mAppContext.getApiUrl(ApiPaths.apiUpdatePassword), 40);
        mLoadManager.execute(new PostUploadDataSource(apiRequest,mAppContext), callback);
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
            if (mView == null)return;
            PostUploadDataSource source = (PostUploadDataSource) tag;
            mView.hideLoading();
            switch (type) {
                case SUCCESS:
                    // Type 40 is the only request this presenter sends, so it is the only case.
                    switch (source.getRequest().getType()){
                        case 40:
                            mView.onPasswordUpdated();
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
