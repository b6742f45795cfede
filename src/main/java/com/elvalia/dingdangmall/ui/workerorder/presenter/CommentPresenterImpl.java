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
import com.shizhefei.c.a_2;
import com.shizhefei.c.e;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter that sends an article view request; it has no loader.
 */
public class CommentPresenterImpl extends BasePresenter<CommentContract.CommentView> implements CommentContract.CommentPresenter {

    private e<String> requestCallback = new e<String>() {
        @Override
        public void a(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }
        @Override
        public void a(Object source, int progress, long current, long total, Object tag) {}
        @Override
        public void a(Object source, a_2 type, Exception ex, String result) {
            if (mView == null) return;
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, ex.getMessage());
                    break;
                case SUCCESS:
                    // The type is read but not used, so a successful view request changes nothing
                    // beyond hiding loading.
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
        // Sent with type 216, which requestCallback has no case for.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.viewArticlePath, query, mAppContext.getApiUrl(ApiPaths.apiViewArticle), 216);
        mLoadManager.a(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
    }
}
