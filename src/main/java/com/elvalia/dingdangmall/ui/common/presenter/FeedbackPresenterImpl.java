/*
 * Sends a user's feedback to the server and reports the outcome to the feedback view.
 * submitFeedback puts the content, the contact way and the logged-in user id into a map. It wraps
 * them in an ApiRequest tagged with type code 84 and hands a PostUploadDataSource to the inherited
 * load manager along with requestListener. When the task finishes, onPostExecute hides the view's
 * loading state and shows the exception message as a toast on failure. It calls showSuccess only
 * for a successful request of type 84. The view, app context and load manager are fields inherited
 * from BasePresenter.
 */
package com.elvalia.dingdangmall.ui.common.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.contract.FeedbackContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackPresenter {

    public FeedbackPresenterImpl(AppContext appContext)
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
            // The view may have been detached while the request ran; without this check the calls
            // below would be made on a null view.
            if (mView == null)
                return;
            PostUploadDataSource dataSource = (PostUploadDataSource)task;
            mView.hideLoading();
            // Result codes other than EXCEPTION and SUCCESS fall to default, so for them only the
            // loading state is hidden.
            switch(resultType)
            {
            default:
                break;
            case EXCEPTION:
                ToastUtil.show(mAppContext, exception.getMessage());
                break;
            case SUCCESS:
                // 84 is the request type code of the feedback call
                if (dataSource.getRequest().getType() == 84){
                    mView.showSuccess();
                }
                break;
            }
        }
    };

    @Override
    public void submitFeedback(String content, String contactWay) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("contactWay", contactWay);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.userFeedbackPath, params,mAppContext.getApiUrl(ApiPaths.apiUserFeedback), 84);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), this.requestListener);
        mView.showMessage("");
    }

}
