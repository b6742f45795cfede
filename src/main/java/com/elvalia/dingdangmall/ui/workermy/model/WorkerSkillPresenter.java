/*
 * Drives the worker skill screen. loadSkills pulls the skill list through a paging refresher into
 * skillListLoader, which parses it and passes it to the view. refreshSkills, submitCertId and
 * submitSkillId each send a single POST through mLoadManager and share requestCallback. That
 * callback tells the replies apart by the numeric type stored on each ApiRequest: 206 shows
 * certificate detail, while 203 and 204 trigger refresh(). Every request carries the logged-in
 * user id read from UserSession, and loadSkills is the only place that creates mPageCallback and
 * mRefresher.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerSkill2;
import com.elvalia.dingdangmall.model.WorkerSkillCert;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerSkillContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 技能presenter
 */

public class WorkerSkillPresenter extends BasePresenter<WorkerSkillContract.WorkerSkillView> implements WorkerSkillContract.Presenter{

    /**
     * Keeps the context used for the user id, API urls and toasts; mView is not set here, so
     * methods that touch it need the view attached first.
     */
    public WorkerSkillPresenter(AppContext mAppContext) {
        this.mAppContext = mAppContext;
    }

    @Override
    public void loadSkills() {
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // The data source and refresher are rebuilt on every call and bound to the view's
        // container; refresh() at the end starts the load, and the helper delivers its result to
        // skillListLoader.
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getSkillPath,params,mAppContext.getApiUrl(ApiPaths.apiGetSkill)),mAppContext);
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(skillListLoader);
        mRefresher.refresh();
    }

    @Override
    public void refreshSkills() {
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Type 206 is the value requestCallback switches on to send this reply to showCert.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getSkillResPath,params,mAppContext.getApiUrl(ApiPaths.apiGetSkillRes),206);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext),requestCallback);
        // An empty message is shown while the request runs; the callback calls hideLoading
        // whatever the outcome, as long as the view is still there.
        mView.showMessage("");
    }

    @Override
    public void submitCertId(String certId) {
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("skillId",certId);
        // Sends the given id under the key skillId to the delete path; type 203 makes the callback
        // reload the list on success.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.delSkillPath,params,mAppContext.getApiUrl(ApiPaths.apiDelSkill),203);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext),requestCallback);
        mView.showMessage("");
    }

    @Override
    public void submitSkillId(String skillId) {
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("skillId",skillId);
        // The body value 2 is sent as given; the request type 204 is separate and only tells the
        // callback to reload the list on success.
        params.put("type",2);
        ApiRequest apiRequest = new ApiRequest(ApiUrls.addSkillPath,params,mAppContext.getApiUrl(ApiPaths.apiAddSkill),204);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext),requestCallback);
        mView.showMessage("");
    }

    /**
     * Holds the last raw response string from the paging source; each delivery is parsed by
     * WorkerSkill2.getList and pushed to the view at once, so the view redraws on every load,
     * refreshes included.
     */
    private com.shizhefei.mvc.IDataAdapter<String> skillListLoader = new com.shizhefei.mvc.IDataAdapter<String>() {

        String value;

        @Override
        public void notifyDataChanged(String data, boolean fromActivity) {
            setValue(data,fromActivity);
        }

        @Override
        public String getData() {
            return getValue();
        }

        public void setValue(String list, boolean fromActivity) {
            this.value = list;
            mView.showSkills(WorkerSkill2.getList(value));
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean isEmpty() {
            // Empty only while the stored string is null; a response holding an empty list still
            // counts as data here.
            return value == null;
        }

    };

    private com.shizhefei.task.ICallback<String> requestCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource req = (PostUploadDataSource) o;
        }

        @Override
        public void onPostExecute(Object o, com.shizhefei.task.Code type, Exception e, String result) {
            // mView may be null by the time a reply arrives, and in that case the reply is dropped
            // without hiding loading or showing anything.
            if (mView == null) return;
            PostUploadDataSource req = (PostUploadDataSource) o;
            mView.hideLoading();
            // Only EXCEPTION and SUCCESS are handled; any other code just hides the loading state.
            switch (type){
                case EXCEPTION:
                    ToastUtil.show(mAppContext,e.getMessage());
                    break;
                case SUCCESS:
                    // The type set when the ApiRequest was built picks the follow-up: 206 parses
                    // result into certificate detail, 203 and 204 reload via refresh(), and any
                    // other type does nothing.
                    switch (req.getRequest().getType()){
                        case 206:
                            mView.showCert(WorkerSkillCert.getDetail(result));
                            break;
                        case 203:
                        case 204:
                            refresh();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {

        }
    };

}
