/*
 * Drives one order-list screen. init builds the list request from the user id and page type, wraps
 * it in a paged data source and gives it, with the adapter, to a refresher on the view's refresh
 * layout, which loads the first page at once. changeStatus sends a separate request through the
 * inherited mLoadManager. Its result comes back to requestCallback, which hides loading, shows any
 * exception's message as a toast, and refreshes the list when a request of type 155 succeeds.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.PageContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the worker's order list of one page type (0 today, 1 personal, 2 joint): the
 * paged list goes through a refresher into the adapter, and status changes through mLoadManager.
 */
public class WorkerOrderPresenter2 extends BasePresenter<PageContract.PageView> implements PageContract.PagePresenter {

    /**
     * One callback serves every request sent through mLoadManager; it tells them apart by the type
     * number of their ApiRequest, so a new request type needs its own case in the SUCCESS switch.
     */
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }
        @Override
        public void onProgress(Object source, int progress, long current, long total, Object tag) {}
        @Override
        public void onPostExecute(Object source, Code type, Exception ex, String result) {
            // Results that arrive after the view is detached are ignored.
            if (mView == null) return;
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            // Loading is hidden for every outcome before the code is checked, including codes that
            // fall to default.
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    // Only a toast is shown, so the list keeps its old state.
                    ToastUtil.show(mAppContext, ex.getMessage());
                    break;
                case SUCCESS:
                    // request type of changeStatus
                    switch (dataSource.getRequest().getType()) {
                        // The list is reloaded so the order shows its new status and button.
                        case 155: refresh(); break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public WorkerOrderPresenter2(AppContext ctx) {
        this.mAppContext = ctx;
    }

    @Override
    public void init(CommonAdapter adapter, int pageType) {
        Map<String, Object> query = new HashMap<>();
        // The query carries the user id and the page type passed in by the view.
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("type", pageType);
        // Paging starts at page 1 with 20 orders per page.
        query.put("currPage", 1);
        query.put("pageSize", 20);
        // Takes both the path constant and the full URL from the app context; no type number is
        // given, unlike the status request.
        ApiRequest listRequest = new ApiRequest(ApiUrls.getOrderListPath, query, mAppContext.getApiUrl(ApiPaths.apiGetOrderList));
        mPageCallback = new PostPageDataSource(listRequest, mAppContext);
        // The refresher needs the view's refresh layout, so mView must be attached before init or
        // this line throws NullPointerException.
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout2());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        // Loads the first page at once rather than waiting for a pull.
        mRefresher.refresh();
    }

    /**
     * Sends the status change the view collected: loginUserId, orderId, status, lat and lng.
     */
    @Override
    public void changeStatus(Map<String, Object> query) {
        // Type 155 makes a successful change reload the list.
        ApiRequest changeRequest = new ApiRequest(ApiUrls.changeOrderPath, query, mAppContext.getApiUrl(ApiPaths.apiChangeOrder), 155);
        // Runs on mLoadManager, apart from the list's refresher, so the list keeps showing until
        // the change succeeds and triggers a reload.
        mLoadManager.execute(new PostUploadDataSource(changeRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }
}
