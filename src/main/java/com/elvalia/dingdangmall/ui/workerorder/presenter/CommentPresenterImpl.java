/*
 * Loads an article. loadArticle posts the login user id and the article id to the view-article
 * endpoint as a one-off request of type 216, run by the shared load manager with requestCallback.
 * On completion the callback hides the view's loading state, and on failure it toasts the
 * exception's message.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.CommentContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenterImpl extends BasePresenter<CommentContract.CommentView> implements CommentContract.CommentPresenter {

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }
        @Override
        public void onProgress(Object source, int progress, long current, long total, Object tag) {}
        @Override
        public void onPostExecute(Object source, Code type, Exception ex, String result) {
            // Results that arrive once mView is null are dropped before hideLoading could be
            // called on it.
            if (mView == null) return;
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, ex.getMessage());
                    break;
                case SUCCESS:
                    dataSource.getRequest().getType();
                    break;
                default:
                    break;
            }
        }
    };

    public CommentPresenterImpl(AppContext ctx) {
        this.mAppContext = ctx;
    }

    @Override
    public void loadArticle(String articleId) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("articleId", articleId);
        // The trailing 216 is the request type carried to requestCallback through the data
        // source's request.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.viewArticlePath, query, mAppContext.getApiUrl(ApiPaths.apiViewArticle), 216);
        mLoadManager.execute(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
    }
}
