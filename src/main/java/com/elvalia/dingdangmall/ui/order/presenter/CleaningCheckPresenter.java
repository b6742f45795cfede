/*
 * Loads and submits the cleaning check for an order. loadCheckAll builds a request keyed by
 * orderId and runs it through an MVCNormalHelper bound to the view's container, which hands the
 * raw response to the dataSource adapter; the adapter keeps the string and pushes the parsed
 * CleaningCheckAll to the view. submitCheck sends a separate confirm request through mLoadManager,
 * tagged with type 165, and requestCallback routes its result: an error becomes a toast and a
 * success calls onCheckSubmitted. Both methods read mView, so it must be set before either is
 * called.
 */
package com.elvalia.dingdangmall.ui.order.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CleaningCheckAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.CleaningCheckContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class CleaningCheckPresenter extends BasePresenter<CleaningCheckContract.View2> implements CleaningCheckContract.Presenter {

    /**
     * Adapter that the refresh helper feeds: each loaded response is cached as the raw string and
     * parsed for the view, so getData returns the last raw response rather than the parsed model.
     */
    private IDataAdapter<String> dataSource = new IDataAdapter<String>() {
        String cachedValue;

        @Override
        public void notifyDataChanged(String value, boolean ifHasMore) {
            update(value, ifHasMore);
        }

        @Override
        public String getData() {
            return getCachedValue();
        }

        public void update(String value, boolean isEnd) {
            this.cachedValue = value;
            mView.showCheckAll(CleaningCheckAll.getAll(value));
        }

        public String getCachedValue() {
            return cachedValue;
        }

        @Override
        public boolean isEmpty() {
            // True until the first response arrives, and true again if a null response is stored
            // by update, whose second argument has no effect on the result.
            return cachedValue == null;
        }
    };

    public CleaningCheckPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadCheckAll(String orderId) {
        Map<String, Object> params = new HashMap<>();                                                       //参数
        params.put("orderId", orderId);                                                                //订单号
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getAllTagsPath,                //加载分页
                params, mAppContext.getApiUrl(ApiPaths.apiGetAllTags)), mAppContext);
        // A new data source and helper are built on every call and replace any earlier mRefresher,
        // so repeated calls reload from scratch instead of reusing earlier state.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        // The request source must be set before the data source and before refresh() starts loading.
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(dataSource);
        mRefresher.refresh();                                                                              //加载数据
    }

    /**
     * 提交检查
     */
    @Override
    public void submitCheck(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("orderId", orderId);
        // The trailing 165 is the request type that requestCallback switches on to recognise this
        // submit when it completes.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.confirmTagsPath,
                params, mAppContext.getApiUrl(ApiPaths.apiConfirmTags), 165);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), requestCallback);
        // Called right after the request is queued; onPostExecute calls hideLoading when a result
        // arrives.
        mView.showMessage("");
    }

    /**
     * Completion handler for requests started through mLoadManager; onPreExecute and onProgress do
     * nothing with their arguments.
     */
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object key) {        //开始请求服务器
            PostUploadDataSource pud = (PostUploadDataSource) key;
        }

        @Override
        public void onProgress(Object key, int progress, long downloadSize,
                      long totalSize, Object extra) {//提交文件时反馈进度
        }

        @Override
        public void onPostExecute(Object key, Code type,
                      Exception exception, String data) {    //得到结果
            // A result that arrives while mView is null is dropped without touching the UI.
            if (mView == null) {
                return;
            }
            PostUploadDataSource pud = (PostUploadDataSource) key;
            mView.hideLoading();                                                                              //隐藏等待框
            // Codes other than EXCEPTION and SUCCESS only hide the loading state.
            switch (type) {
                case EXCEPTION:                                                                                //失败
                    ToastUtil.show(mAppContext, exception.getMessage());
                    break;
                case SUCCESS:                                                                                 //成功
                    // Only type 165 has a branch, so a success for any other type does nothing
                    // beyond hiding loading.
                    switch (pud.getRequest().getType()) {                                                      //按请求类型区分
                        case 165:
                            mView.onCheckSubmitted();
                            break;
                    }
                    break;
            }
        }
    };
}
