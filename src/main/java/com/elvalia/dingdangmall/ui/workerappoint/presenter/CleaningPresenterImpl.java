/*
 * Loads two lists for the cleaning page by two paths: cleaning services go through a refresh
 * helper wrapped around the view's container, whose raw string result the inner adapter parses for
 * showCleanings, while packages are a one-shot request through the inherited load manager whose
 * callback parses rows for showTaocans. Both need an attached view, since they dereference mView.
 */
package com.elvalia.dingdangmall.ui.workerappoint.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.TaocanAll;
import com.elvalia.dingdangmall.model.WorkerAppointCleaningAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class CleaningPresenterImpl extends BasePresenter<WorkerAppointContract.CleaningView> implements WorkerAppointContract.CleaningPresenter {

    /**
     * Receives the raw response string from the refresh helper and keeps the last one so the
     * helper can query its data and emptiness.
     */
    private IDataAdapter<String> cleaningLoader = new IDataAdapter<String>() {

        private String detail = null;

        @Override
        public void notifyDataChanged(String result, boolean fromCache) {
            // Stored before parsing, so getData and isEmpty reflect the latest response even if
            // the parse below throws.
            detail = result;
            // Only the info list of the parsed response is shown.
            mView.showCleanings(WorkerAppointCleaningAll.getDetail(result).getInfo());
        }

        @Override
        public String getData() {
            return getDetail();
        }

        public String getDetail() {
            return detail;
        }

        @Override
        public boolean isEmpty() {
            // Empty only until a first response has been stored; after that any non-null string
            // counts as data.
            return detail == null;
        }
    };

    private ICallback<String> taocanCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object key) {
            final PostUploadDataSource dataSource = (PostUploadDataSource) key;

        }

        @Override
        public void onProgress(Object key, int progress, long total, long count, Object extra) {

        }

        @Override
        public void onPostExecute(Object key, Code type, Exception e, String result) {
            // Drops the result when mView is null, so nothing is hidden or shown on a missing
            // view.
            if (mView == null) return;
            final PostUploadDataSource dataSource = (PostUploadDataSource) key;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // 223: package list request
                    final int clickId = dataSource.getRequest().getType();
                    // The type tag given when the request was built picks the handler: loadTaocan
                    // passes 223, so its success lands here, and any other tag is ignored.
                    switch (clickId) {
                        case 223: {
                            TaocanAll detail = TaocanAll.getDetail(result);
                            mView.showTaocans(detail.getRows());
                            break;
                        }
                    }
                    break;
                // Other result codes neither toast nor show data; only the loading indicator was
                // hidden above.
                default:
                    break;
            }
        }
    };

    public CleaningPresenterImpl(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadCleaning() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Each call builds a fresh data source and helper, replacing any earlier ones in the
        // inherited fields.
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getAllPackageSkillPath, map, mAppContext.getApiUrl(ApiPaths.apiGetAllSkillAlt)), mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(cleaningLoader);
        // The refresh starts the load, and its result comes back through
        // cleaningLoader.notifyDataChanged.
        mRefresher.refresh();
    }

    @Override
    public void loadTaocan() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // No parameters are sent; the 223 tag lets taocanCallback recognise this request's
        // response.
        ApiRequest request = new ApiRequest(ApiUrls.getAllPackagePath, hashMap, mAppContext.getApiUrl(ApiPaths.apiGetAllPackage), 223);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), taocanCallback);
    }
}
