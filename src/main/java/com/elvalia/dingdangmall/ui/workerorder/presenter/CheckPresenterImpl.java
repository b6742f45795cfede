/*
 * Drives the check screen. loadOrder posts the user and order ids to the all-user-tags endpoint
 * through a paging data source and a refresh helper on the view's container, and checkLoader turns
 * each result string into a WorkerCheckAll for the view. saveTag posts an order id and a tag id as
 * a one-off request of type 159. requestCallback hides loading and toasts the message on failure;
 * on success for type 159 it asks the view to show its completion dialog. Both paths read the
 * login user id from UserSession.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerCheckAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.CheckContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class CheckPresenterImpl extends BasePresenter<CheckContract.CheckView> implements CheckContract.CheckPresenter {

    /**
     * The adapter the refresh helper feeds. It keeps the last raw response and reports empty until
     * the first result arrives.
     */
    private IDataAdapter<String> checkLoader = new IDataAdapter<String>() {
        private String value;

        @Override
        public void notifyDataChanged(String data, boolean fromCache) {
            this.applyData(data, fromCache);
        }

        @Override
        public String getData() {
            return this.getValue();
        }

        public void applyData(String data, boolean isFromCache) {
            this.value = data;
            // Each delivery, including one marked as from cache, is parsed and pushed to the view.
            mView.showCheckAll(WorkerCheckAll.getAll(data));
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public boolean isEmpty() {
            return value == null;
        }
    };

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }
        @Override
        public void onProgress(Object source, int progress, long current, long total, Object tag) {}
        @Override
        public void onPostExecute(Object source, Code type, Exception ex, String result) {
            // A result that arrives after mView has become null is dropped before any view call.
            if (mView == null) return;
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    // A failure shows only a toast with the exception's message.
                    ToastUtil.show(mAppContext, ex.getMessage());
                    break;
                case SUCCESS:
                    // request type of saveTag
                    switch (dataSource.getRequest().getType()) {
                        // After a successful save the view's showCompleteDialog is called; no other
                        // request type is handled here.
                        case 159: mView.showCompleteDialog(); break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public CheckPresenterImpl(AppContext ctx) {
        this.mAppContext = ctx;
    }

    @Override
    public void loadOrder(String orderId) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("orderId", orderId);
        ApiRequest loginRequest = new ApiRequest(ApiUrls.getAllUserTagsPath, query, mAppContext.getApiUrl(ApiPaths.apiGetAllUserTags));
        mPageCallback = new PostPageDataSource(loginRequest, mAppContext);
        // Each call builds a new helper and data source, replacing the ones held from any earlier
        // call.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(checkLoader);
        mRefresher.refresh();
    }

    @Override
    public void saveTag(String orderId, String tagId) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("orderId", orderId);
        query.put("tagId", tagId);
        // The trailing 159 is the request type that requestCallback switches on to recognise this
        // save.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.uploadTagsPath, query, mAppContext.getApiUrl(ApiPaths.apiUploadTags), 159);
        mLoadManager.execute(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }
}
