/*
 * Backs an article comment list. loadComments posts the article id with page 1 and size 20 to the
 * comment endpoint through a paging data source. An MVCUltraHelper on the view's pull-to-refresh
 * layout fills the supplied adapter and runs the first refresh. postComment sends the login user
 * id, the article id and the text as a one-off request of type 215. On success, requestCallback
 * refreshes the same helper, so the list is fetched again. A failure only toasts the exception
 * message.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.ListContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ListPresenterImpl extends BasePresenter<ListContract.ListView2> implements ListContract.ListPresenter {

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }
        @Override
        public void onProgress(Object source, int progress, long current, long total, Object tag) {}
        @Override
        public void onPostExecute(Object source, Code type, Exception ex, String result) {
            // Results are ignored once mView is null.
            if (mView == null) return;
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, ex.getMessage());
                    break;
                case SUCCESS:
                    // request type of postComment
                    switch (dataSource.getRequest().getType()) {
                        // Reloads the list through the helper built by the latest loadComments
                        // call.
                        case 215: mRefresher.refresh(); break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public ListPresenterImpl(AppContext ctx) {
        this.mAppContext = ctx;
    }

    @Override
    public void loadComments(CommonAdapter adapter, String articleId) {
        Map<String, Object> query = new HashMap<>();
        query.put("articleId", articleId);
        // Fixed first page of 20 items; reading comments sends no user id.
        query.put("currPage", 1);
        query.put("pageSize", 20);
        ApiRequest loginRequest = new ApiRequest(ApiUrls.getArticleCommentPath, query, mAppContext.getApiUrl(ApiPaths.apiGetArticleComment));
        mPageCallback = new PostPageDataSource(loginRequest, mAppContext);
        // Each call builds a fresh helper on the container, replacing any earlier one.
        mRefresher = new MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }

    @Override
    public void postComment(String articleId, String comment) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("articleId", articleId);
        query.put("comment", comment);
        // Type 215 is what requestCallback matches to refresh the list after posting.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.addArticleCommentPath, query, mAppContext.getApiUrl(ApiPaths.apiAddArticleComment), 215);
        mLoadManager.execute(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
    }
}
