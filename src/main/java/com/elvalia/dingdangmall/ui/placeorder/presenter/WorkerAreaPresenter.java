/*
 * Fetches the list of service areas and sends the user's chosen location, both as upload requests
 * handled by a single callback. loadWorkerAreas posts type 1 with id 148, and on success the
 * callback parses the response with WorkerArea.getList and hands it to the view. selectWorkerArea
 * posts the user id, coordinates, area, city and service name with id 176. The success switch has
 * no branch for 176, so that request only hides loading, or shows a toast if it fails.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerArea;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.WorkerAreaContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class WorkerAreaPresenter extends BasePresenter<WorkerAreaContract.WorkerAreaView> implements WorkerAreaContract.WorkerAreaPresenter {

    /**
     * Shared by both requests; it tells them apart by the ApiRequest type id.
     */
    private com.shizhefei.task.ICallback<String> areaCallback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource request = (PostUploadDataSource) tag;

        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code resultType, Exception e, String response) {
            // If the view is null when a request ends, the response is discarded and hideLoading
            // is not called.
            if (mView == null) return;
            PostUploadDataSource request = (PostUploadDataSource) tag;
            mView.hideLoading();
            // EXCEPTION still matches even though default comes first; result codes other than
            // SUCCESS and EXCEPTION are ignored.
            switch (resultType) {
                case SUCCESS:
                    // dispatch on the request type id given to ApiRequest
                    switch (request.getRequest().getType()) {
                        // Id 148 from loadWorkerAreas: the parsed area list goes straight to the
                        // view.
                        case 148:
                            mView.showWorkerAreas(WorkerArea.getList(response));
                            break;
                    }
                    break;
                default:
                    break;
                case EXCEPTION:
                    // Failures from either request show the exception message as a toast.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object tag, int p2, long loadSize, long totalSize, Object custom) {

        }

    };

    public WorkerAreaPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadWorkerAreas() {
        // The area list request sends only type 1, with no login user id.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        ApiRequest request = new ApiRequest(ApiUrls.getAllAreaPath, params, mAppContext.getApiUrl(ApiPaths.apiGetAllArea), 148);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), areaCallback);
    }

    @Override
    public void selectWorkerArea(String lat, String lng, String lastDoorAddress, String city, String shopName) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("area", lastDoorAddress);
        params.put("city", city);
        params.put("serviceName", shopName);

        // Id 176 has no case in areaCallback's success switch, so a successful reply changes
        // nothing beyond hiding loading.
        ApiRequest request = new ApiRequest(ApiUrls.addressNoPath, params, mAppContext.getApiUrl(ApiPaths.apiAddressNo), 176);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), areaCallback);
    }
}
