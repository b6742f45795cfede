/*
 * Loads a paged list into an adapter supplied by the caller, and handles actions on its items as
 * well as wallet info. loadWalletList creates an MVCUltraHelper on the view's pull-to-refresh
 * layout and stores it in mRefresher. refreshWalletList and the success branch for cancel and
 * confirm all reuse that helper, so loadWalletList has to run first. Single requests go through
 * mLoadManager with type tags 169, 181 and 70, which requestCallback uses to either reload the
 * list or show wallet info.
 */
package com.elvalia.dingdangmall.ui.order.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.WalletContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter extends BasePresenter<WalletContract.View2> implements WalletContract.Presenter {

    public WalletPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadWalletList(CommonAdapter commonAdapter, int type) {
        Map<String, Object> params = new HashMap<>();                                                       //参数
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Each request starts at page 1 with a page size of 20, and the caller's type value is
        // sent as it is.
        params.put("currPage", 1);
        params.put("pageSize", 20);
        params.put("type", type);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getAllOrderPath,                //加载分页
                params, mAppContext.getApiUrl(ApiPaths.apiGetAllOrder)), mAppContext);
        // Binds to the PtrClassicFrameLayout from getRefreshLayout2 rather than to a plain
        // container; the adapter passed in receives the loaded data.
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout2());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(commonAdapter);                                                                     //渲染适配器
        mRefresher.refresh();                                                                              //加载数据
    }

    /**
     * Swaps only the data source on the existing helper, keeping its layout and adapter, so a new
     * type loads in place; it needs the mRefresher set by an earlier loadWalletList.
     */
    public void refreshWalletList(int type) {
        Map<String, Object> params = new HashMap<>();                                                       //参数
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("currPage", 1);
        params.put("pageSize", 20);
        params.put("type", type);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getAllOrderPath,                //加载分页
                params, mAppContext.getApiUrl(ApiPaths.apiGetAllOrder)), mAppContext);
        mRefresher.setDataSource(mPageCallback);
        mRefresher.refresh();                                                                              //加载数据
    }

    @Override
    public void cancelOrder(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Tag 169 routes a successful cancel to a list reload.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.orderCancelPath,
                params, mAppContext.getApiUrl(ApiPaths.apiOrderCancel), 169);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }

    @Override
    public void confirmReceipt(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Posts to deleteOrderPath with tag 181, and its success is handled the same way as a
        // cancel: the list reloads.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.deleteOrderPath,
                params, mAppContext.getApiUrl(ApiPaths.apiDeleteOrder), 181);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }

    //钱包
    @Override
    public void loadWallet() {
        // Sends only the user id; tag 70 makes the callback parse the reply as WalletInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getWalletInfoPath,
                params, mAppContext.getApiUrl(ApiPaths.apiGetWalletInfo), 70);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), requestCallback);
        // Called as soon as the request is queued; onPostExecute hides the loading state.
        mView.showMessage("");
    }

    /**
     * Handles the results of cancelOrder, confirmReceipt and loadWallet; it reads the type tag
     * back from the PostUploadDataSource passed as key.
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
            // A null mView drops the result, including any list reload that would otherwise
            // follow.
            if (mView == null) {
                return;
            }
            PostUploadDataSource pud = (PostUploadDataSource) key;
            mView.hideLoading();                                                                              //隐藏等待框
            switch (type) {
                // Failures show the exception message as a toast and do not reload the list.
                case EXCEPTION:                                                                                //失败
                    ToastUtil.show(mAppContext, exception.getMessage());
                    break;
                case SUCCESS:                                                                                 //成功
                    switch (pud.getRequest().getType()) {                                                      //按请求类型区分
                        // After either action succeeds, the list reloads through the current
                        // helper with its latest data source, so after refreshWalletList(3) the
                        // reload fetches type 3.
                        case 169:
                        case 181:
                            mRefresher.refresh();
                            break;
                        case 70:
                            mView.showWallet(WalletInfo.getDetail(data));
                            break;
                    }
                    break;
            }
        }
    };
}
