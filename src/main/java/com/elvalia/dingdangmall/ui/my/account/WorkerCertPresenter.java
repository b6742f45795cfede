/*
 * Fetches two records for the logged-in user: skill cert info under type 146 and general cert info
 * under type 65. Each is a separate POST through mLoadManager. One callback parses the response
 * into WorkerCertInfo or CertInfo according to the request's type code. The two loads are
 * independent and each calls hideLoading when it finishes, so if both run, the first to finish
 * hides the indicator while the other is still pending.
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.CertContract;

import java.util.HashMap;
import java.util.Map;

public class WorkerCertPresenter extends BasePresenter<CertContract.View2> implements CertContract.Presenter {
    public WorkerCertPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadWorkerCertInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // The callback matches on 146 to parse the skill cert info as WorkerCertInfo.
        ApiRequest request = new ApiRequest(ApiUrls.getSkillCertInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiGetSkillCertInfo), 146);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
        // Shows an empty message that hideLoading in the callback ends.
        mView.showMessage("");
    }

    @Override
    public void loadCertInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Type 65 has its result shown through showCertInfo.
        ApiRequest request = new ApiRequest(ApiUrls.getCertInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiGetCertInfo), 65);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), resultCallback);
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> resultCallback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPostExecute(Object object, com.shizhefei.task.Code type, Exception e, String resultModel) {
            // Results that arrive after the view is detached are dropped without a toast.
            if (mView == null) return;
            PostUploadDataSource source = (PostUploadDataSource) object;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    // On an exception only its message is shown, and neither showCertInfo nor
                    // showWorkerCertInfo is called.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // the request type code tells which call this result belongs to
                    switch (source.getRequest().getType()) {
                        // Types other than 65 and 146 only hide loading.
                        case 65:
                            mView.showCertInfo(CertInfo.getDetail(resultModel));
                            break;
                        case 146:
                            mView.showWorkerCertInfo(WorkerCertInfo.getDetail(resultModel));
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onPreExecute(Object object) {
        }

        @Override
        public void onProgress(Object object, int i, long l, long l1, Object o) {

        }
    };

}
