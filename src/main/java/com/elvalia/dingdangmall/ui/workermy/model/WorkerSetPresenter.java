/*
 * Sends a logout request for the logged-in user through the inherited load manager and tells the
 * view once a successful reply arrives. The default coordinates go along as lat and lng. The
 * request carries tag 42, which the shared callback reads back to route a success to onLoggedOut.
 * A view must be bound when logout is called. If the view becomes null before the reply, the
 * callback skips all work.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerSetContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class WorkerSetPresenter extends BasePresenter<WorkerSetContract.WorkerSetView> implements WorkerSetContract.Presenter {

    public WorkerSetPresenter(AppContext ctx) {
        mAppContext = ctx;
    }

    @Override
    public void logout() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Concatenating with "" sends the coordinates as strings, for example 30.5 becomes "30.5".
        // The default constants are sent, not a position read at call time.
        params.put("lat", "" + AppConstants.defaultLatitude);
        params.put("lng", "" + AppConstants.defaultLongitude);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        // The 42 tag must match the callback case.
        ApiRequest request = new ApiRequest(ApiUrls.logoutPath,params,mAppContext.getApiUrl(ApiPaths.apiLogout),42);
        // execute takes the data source together with the shared callback, and the result arrives
        // later in onPostExecute.
        mLoadManager.execute(new PostUploadDataSource(request,mAppContext),callback);
        // The empty message is shown as soon as the request starts, before any reply.
        mView.showMessage("");
    }

    /**
     * Handles every request this presenter starts and routes on the tag stored in the request.
     */
    private com.shizhefei.task.ICallback<String> callback = new com.shizhefei.task.ICallback<String>(){

        @Override
        public void onPreExecute(Object dataSource){
            PostUploadDataSource ds = (PostUploadDataSource) dataSource;
            return;
        }

        @Override
        public void onProgress(Object dataSource,int total,long loaded,long fileLength,Object extra){
            return;
        }

        @Override
        public void onPostExecute(Object dataSource,com.shizhefei.task.Code type,Exception e,String data){
            // A reply that arrives with no view bound is dropped, including any error.
            if(mView==null){
                return;
            }
            PostUploadDataSource ds = (PostUploadDataSource) dataSource;
            // Called for both success and failure, before the outcome is handled.
            mView.hideLoading();
            switch (type){
                case SUCCESS:
                    // Only a reply tagged 42 calls onLoggedOut; any other tag is ignored.
                    switch (ds.getRequest().getType()){
                        case 42:
                            mView.onLoggedOut();
                            break;
                    }
                    break;
                case EXCEPTION:
                    // The failure's own message becomes the toast text.
                    ToastUtil.show(mAppContext,e.getMessage());
                    break;
            }

        }
    };
}
