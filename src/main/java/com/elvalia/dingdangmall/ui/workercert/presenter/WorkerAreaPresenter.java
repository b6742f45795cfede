/*
 * Drives the worker service-area screen for the logged-in user. load() gives an MVCNormalHelper on
 * the view's container a PostPageDataSource for the region request. The helper pushes the raw
 * response string into areaData, which caches it and shows the parsed status. selectProvince and
 * selectCity instead send one-off PostUploadDataSource requests through mLoadManager. Both report
 * to the shared areaCallback, which tells them apart by the type number given to each ApiRequest.
 * load() needs mView set, since it reads mView.getContainer().
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerArea;
import com.elvalia.dingdangmall.model.WorkerAreaStatus;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.AreaContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class WorkerAreaPresenter extends BasePresenter<AreaContract.AreaView> implements AreaContract.AreaPresenter {

    public WorkerAreaPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    /**
     * Adapter handed to the refresher; isEmpty() stays true until the first response arrives,
     * because cachedArea starts as null.
     */
    private IDataAdapter<String> areaData = new IDataAdapter() {
        String cachedArea;

        @Override
        public void notifyDataChanged(Object o, boolean b) {
            // The cast requires the data source to deliver a String; anything else fails here with
            // a ClassCastException.
            bindAreaStatus((String) o, b);
        }

        @Override
        public Object getData() {
            return getCachedArea();
        }

        // Keeps the raw string for getData() and shows the parsed status; the boolean argument is not
        // used.
        public void bindAreaStatus(String o, boolean b) {
            cachedArea = o;
            mView.showAreaStatus(WorkerAreaStatus.getDetail(o));
        }

        public String getCachedArea() {
            return cachedArea;
        }

        @Override
        public boolean isEmpty() {
            return cachedArea == null;
        }
    };

    @Override
    public void load() {
        Map<String, Object> params = new HashMap<>();
        // Every request this presenter sends carries the current login user id.
        params.put("loginUserId",UserSession.getLoginUserId(mAppContext));

        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.getRegionResPath,
                        params, mAppContext.getApiUrl(ApiPaths.apiGetRegionRes)), mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(areaData);
        // Starts the first fetch; the result comes back through areaData.notifyDataChanged rather
        // than a return value.
        mRefresher.refresh();
    }

    @Override
    public void selectProvince(String mCityName) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId",UserSession.getLoginUserId(mAppContext));
        params.put("cityName",mCityName);

        // Type 148 is kept on the request so areaCallback can route the result to showAreas.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getAllAreaPath,
                params, mAppContext.getApiUrl(ApiPaths.apiGetAllArea), 148);
        PostUploadDataSource ds = new PostUploadDataSource(apiRequest, mAppContext);
        mLoadManager.execute(ds, areaCallback);
    }

    @Override
    public void selectCity(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId",UserSession.getLoginUserId(mAppContext));
        params.put("id",id);

        // Type 149 marks the save call, so areaCallback shows a toast and calls onAreaSaved
        // instead of listing areas.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.setSkillerAreaPath,
                params, mAppContext.getApiUrl(ApiPaths.apiSetSkillerArea), 149);
        PostUploadDataSource ds = new PostUploadDataSource(apiRequest, mAppContext);
        mLoadManager.execute(ds, areaCallback);
        //show loading UI
        mView.showMessage("");
    }

    /**
     * Shared by both selection calls, so its behaviour depends only on the request type stored in
     * the data source.
     */
    private ICallback<String> areaCallback = new ICallback<String>() {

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
            // Only SUCCESS and EXCEPTION are handled; any other result code just hides loading. A
            // SUCCESS whose type is neither 148 nor 149 does nothing further.
            switch (loadResultType) {
                case SUCCESS:
                    switch (ds.getRequest().getType()) {
                        case 148:
                            mView.showAreas(WorkerArea.getList(s));
                            break;
                        case 149:
                            ToastUtil.show(mAppContext,"服务区域设置成功");
                            mView.onAreaSaved();
                            break;
                    }
                    break;
                case EXCEPTION:
                    // The exception's message text is shown to the user as a toast.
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
