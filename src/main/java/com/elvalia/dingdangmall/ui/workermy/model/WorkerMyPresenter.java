/*
 * Fetches the logged-in user's mine record through the inherited load manager and passes the
 * parsed WorkerMy to the view. loadDetail tags the request 172 and starts it. The shared callback
 * reads that tag back from the finished data source to decide how to handle the reply, and on
 * failure it shows the exception message as a toast.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerMy;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerMyContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class WorkerMyPresenter extends BasePresenter<WorkerMyContract.WorkerMyView> implements WorkerMyContract.Presenter {

    public WorkerMyPresenter(AppContext ctx) {
        mAppContext = ctx;
    }

    @Override
    public void loadDetail(int count) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        // The 172 tag travels with the request and must equal the case in onPostExecute, or a
        // successful reply is ignored.
        ApiRequest request = new ApiRequest(ApiUrls.minePath,params,mAppContext.getApiUrl(ApiPaths.apiMine),172);
        mLoadManager.execute(new PostUploadDataSource(request,mAppContext),callback);
        // Only a positive count shows a message, so 0 or less loads without one.
        if(count>0){
            mView.showMessage("");
        }

    }

    /**
     * One callback object serves every request this presenter starts and tells them apart by
     * request type.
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
            // If no view is bound when the reply arrives, the result is dropped, errors included.
            if(mView==null){
                return;
            }
            PostUploadDataSource ds = (PostUploadDataSource) dataSource;
            // Runs for both success and failure, before the result is handled.
            mView.hideLoading();
            switch (type){
                case SUCCESS:
                    switch (ds.getRequest().getType()){
                        case 172:
                            // WorkerMy.getDetail turns the raw reply string into the model that
                            // the view shows.
                            mView.showDetail(WorkerMy.getDetail(data));
                            break;
                    }
                    break;
                case EXCEPTION:
                    // For this case the exception passed in supplies the toast text.
                    ToastUtil.show(mAppContext,e.getMessage());
                    break;
            }

        }
    };
}
