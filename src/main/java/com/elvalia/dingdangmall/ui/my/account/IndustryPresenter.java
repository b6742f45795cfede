/*
 * Drives a screen that lists the logged-in user's industries and services. loadIndustries builds a
 * paged POST source and a refresh helper bound to the view's container, and each response string
 * reaches the view as parsed services. loadServices and selectIndustry post single requests
 * through mLoadManager tagged 114 and 118, and one shared callback reads that tag back to refresh
 * the list after either succeeds. The callback calls refresh on mRefresher, which loadIndustries
 * assigns, so loadIndustries has to run before either write call returns.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.ServiceAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.IndustryContract;

import java.util.HashMap;
import java.util.Map;

public class IndustryPresenter extends BasePresenter<IndustryContract.View2> implements IndustryContract.Presenter {
    public IndustryPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadIndustries() {
        Map<String, Object> params = new HashMap<>();
        // Both values go with every list load, and type is fixed at 2, so the list cannot be
        // filtered from here.
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("type", 2);
        // Each call builds a new data source and helper and replaces the ones from any earlier
        // call.
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getIndustryPath, params, mAppContext.getApiUrl(ApiPaths.apiGetIndustry)), mAppContext);
        // mView must already be attached, because the helper renders into the view's container.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(dataSource);
        // start the first load
        mRefresher.refresh();
    }

    /**
     * Adapter for the refresher; it keeps the last raw response string, which getData() returns.
     */
    private com.shizhefei.mvc.IDataAdapter<String> dataSource = new com.shizhefei.mvc.IDataAdapter() {
        // Holds the whole raw response string, whatever its name says, and stays null until the
        // first response arrives.
        String lastKeyword;

        @Override
        public void notifyDataChanged(Object o, boolean isFromFirstPage) {
            // The cast expects the data source to deliver strings, and any other type throws
            // ClassCastException. Each response replaces the stored one.
            storeAndShow((String) o, isFromFirstPage);
        }

        @Override
        public Object getData() {
            return getLastKeyword();
        }

        @Override
        public boolean isEmpty() {
            // Always false, so the helper never switches to its own empty state, and an empty
            // result is shown however showServices renders an empty list.
            return false;
        }

        // keeps the raw response and hands the parsed services to the view
        public void storeAndShow(String data, boolean isFromFirstPage) {
            lastKeyword = data;
            // The whole string is parsed again on every call.
            mView.showServices(ServiceAll.getAll(data));
        }

        public String getLastKeyword() {
            return lastKeyword;
        }
    };

    @Override
    public void loadServices(String userIndustryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // The id sent is the user-industry id that the caller passes in, with no check here.
        params.put("id", userIndustryId);
        ApiRequest request = new ApiRequest(ApiUrls.updateUserServiceDefaultPath, params, mAppContext.getApiUrl(ApiPaths.apiUpdateUserServiceDefault), 114);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
        // Shows an empty message while the request runs, and the callback's hideLoading ends it.
        mView.showMessage("");
    }

    @Override
    public void selectIndustry(IndustryInfo industry) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("id", industry.getUserInduRelId());
        params.put("industryId", industry.getIndustryId());
        // The relation id, the industry id and isDel 0 are all taken from the given industry and
        // sent together under type 118.
        params.put("isDel", 0);
        ApiRequest request = new ApiRequest(ApiUrls.deleteIndustryPath, params, mAppContext.getApiUrl(ApiPaths.apiDeleteIndustry), 118);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> resultCallback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPostExecute(Object object, com.shizhefei.task.Code type, Exception e, String resultModel) {
            // Once the view is detached the result is dropped, so no toast appears and nothing is
            // refreshed.
            if (mView == null) return;
            // The cast holds because every request passed to this callback is a
            // PostUploadDataSource.
            PostUploadDataSource source = (PostUploadDataSource) object;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    // Result codes other than EXCEPTION and SUCCESS only hide loading.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // the request type code tells which call this result belongs to
                    switch (source.getRequest().getType()) {
                        case 118:
                            // Type 118 refreshes the list silently, while type 114 below shows a
                            // toast before refreshing. Any other type does nothing.
                            mRefresher.refresh();
                            break;
                        case 114:
                            ToastUtil.show(mAppContext, "修改成功");
                            mRefresher.refresh();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onPreExecute(Object object) {
            PostUploadDataSource source = (PostUploadDataSource) object;
        }

        @Override
        public void onProgress(Object object, int i, long l, long l1, Object o) {

        }
    };
}
