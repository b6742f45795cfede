/*
 * Loads the logged-in worker's skill-certificate info and the city list for that screen. load()
 * gives an MVCNormalHelper on the view's container a paged data source for the certificate
 * request. Results are bound through detailData, which caches the raw string and shows the parsed
 * WorkerCertInfo. loadCities() sends a separate one-off request through mLoadManager. Its result
 * comes back to cityCallback, tagged with request type 143 so the callback can recognise it.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.WorkerCertContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class WorkerCertInfoPresenter extends BasePresenter<WorkerCertContract.WorkerCertView> implements WorkerCertContract.WorkerCertPresenter {

    public WorkerCertInfoPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    /**
     * Adapter for the refresher; isEmpty() is true until the first response is cached, because
     * cachedDetail starts as null.
     */
    private IDataAdapter<String> detailData = new IDataAdapter() {
        String cachedDetail;

        @Override
        public void notifyDataChanged(Object o, boolean b) {
            // The cast requires the data source to deliver a String response.
            bindDetail((String) o, b);
        }

        @Override
        public Object getData() {
            return getCachedDetail();
        }

        // Keeps the raw string before parsing, so getData() can hand back the last response; the boolean
        // argument is not used.
        public void bindDetail(String o, boolean b) {
            cachedDetail = o;
            mView.showCertInfo(WorkerCertInfo.getDetail(o));
        }

        public String getCachedDetail() {
            return cachedDetail;
        }

        @Override
        public boolean isEmpty() {
            return cachedDetail == null;
        }
    };

    @Override
    public void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId",UserSession.getLoginUserId(mAppContext));

        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.getSkillCertInfoPath,
                        params, mAppContext.getApiUrl(ApiPaths.apiGetSkillCertInfo)), mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailData);
        // Triggers the certificate request; its response reaches the view only through detailData.
        mRefresher.refresh();
    }

    @Override
    public void loadCities() {
        // Unlike load(), this request sends no parameters, not even the login user id.
        HashMap<String, Object> params = new HashMap<>();

        // Type 143 is what cityCallback matches on to pass the parsed list to onCitiesLoaded.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getAllCityPath,
                params, mAppContext.getApiUrl(ApiPaths.apiGetAllCity), 143);
        PostUploadDataSource ds = new PostUploadDataSource(apiRequest, mAppContext);
        mLoadManager.execute(ds, cityCallback);
        //show loading UI
        mView.showMessage("");
    }

    private ICallback<String> cityCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource ds = (PostUploadDataSource) o;
        }

        @Override
        public void onPostExecute(Object o, Code loadResultType, Exception exception, String s) {
            //if view == null return
            if (mView == null) {
                return;
            }
            PostUploadDataSource ds = (PostUploadDataSource) o;
            //hide loading UI
            mView.hideLoading();
            // Cities are shown only on SUCCESS with type 143. EXCEPTION shows the error message as
            // a toast. Any other result code only hides loading.
            switch (loadResultType) {
                case SUCCESS:
                    switch (ds.getRequest().getType()) {
                        case 143:
                            mView.onCitiesLoaded(WorkerCity.getList(s));
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(mAppContext, exception.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {
            //notify upload progress
        }
    };
}
