/*
 * Sends profile settings supplied by the caller to the server and notifies the profile view when
 * the update succeeds. submitProfile passes the given map unchanged into an ApiRequest with type
 * code 85 and runs it through the inherited load manager with requestListener. onPostExecute hides
 * the loading state and shows the exception message as a toast on failure. It calls
 * onProfileSubmitted only for a successful type-85 request.
 */
package com.elvalia.dingdangmall.ui.common.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.contract.ProfileContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.Map;

public class ProfilePresenterImpl extends BasePresenter<ProfileContract.ProfileView> implements ProfileContract.ProfilePresenter {

    public ProfilePresenterImpl(AppContext appContext)
    {
        this.mAppContext = appContext;
    }

    private ICallback<String> requestListener = new ICallback<String>()
    {
        @Override
        public void onPreExecute(Object task)
        {
            PostUploadDataSource dataSource = (PostUploadDataSource)task;
        }

        @Override
        public void onProgress(Object task, int percent, long current, long total, Object extraData)
        {
        }

        @Override
        public void onPostExecute(Object task, Code resultType, Exception exception, String result)
        {
            // Skips all handling once the view is detached, including hiding the loading state.
            if (mView == null)
                return;
            PostUploadDataSource dataSource = (PostUploadDataSource)task;
            mView.hideLoading();
            switch(resultType)
            {
            default:
                break;
            case EXCEPTION:
                ToastUtil.show(mAppContext, exception.getMessage());
                break;
            case SUCCESS:
                // 85 is the request type code of the profile update call
                if (dataSource.getRequest().getType() != 85)
                    break;
                mView.onProfileSubmitted();
                break;
            }

        }
    };

    @Override
    public void submitProfile(Map<String, Object> params) {
        // The map is used as given, so the caller must supply every field the endpoint needs;
        // unlike the feedback request, no login user id is added here.
        ApiRequest apiRequest =
                new ApiRequest(ApiUrls.updateSysConfigPath, params, mAppContext.getApiUrl(ApiPaths.apiUpdateSysConfig), 85);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), this.requestListener);
    }

}
