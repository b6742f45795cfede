/*
 * Runs the worker skill-selection screen. load() fetches the full skill list through a paged data
 * source that an MVCNormalHelper on the view's container refreshes. The helper binds the result
 * via skillData, which caches the raw string and shows the parsed WorkerSkill list. select(id)
 * posts one skill choice as a separate request through mLoadManager, tagged type 204.
 * skillCallback uses that tag to report completion with onSkillsSubmitted.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.SkillSelectContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class WorkerSkillPresenter extends BasePresenter<SkillSelectContract.SkillSelectView> implements SkillSelectContract.SkillSelectPresenter {

    public WorkerSkillPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    /**
     * Adapter for the refresher; isEmpty() reports true until the first response sets cachedSkill.
     */
    private IDataAdapter<String> skillData = new IDataAdapter() {
        String cachedSkill;

        @Override
        public void notifyDataChanged(Object o, boolean b) {
            bindSkills((String) o, b);
        }

        @Override
        public Object getData() {
            return getCachedSkill();
        }

        // Caches the raw string so getData() can return it, then shows the parsed list; the
        // boolean argument is not used.
        public void bindSkills(String o, boolean b) {
            cachedSkill = o;
            mView.showSkills(WorkerSkill.getList(o));
        }

        public String getCachedSkill() {
            return cachedSkill;
        }

        @Override
        public boolean isEmpty() {
            return cachedSkill == null;
        }
    };

    @Override
    public void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId",UserSession.getLoginUserId(mAppContext));

        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.getAllSkillPath,
                        params, mAppContext.getApiUrl(ApiPaths.apiGetAllSkill)), mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(skillData);
        // Starts the skill-list fetch; results arrive through skillData.notifyDataChanged.
        mRefresher.refresh();
    }

    @Override
    public void select(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId",UserSession.getLoginUserId(mAppContext));
        params.put("skillId",id);
        // Each call sends a single skillId, with type fixed at 1.
        params.put("type",1);

        // Type 204 is the tag skillCallback matches to call onSkillsSubmitted.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.addSkillPath,
                params, mAppContext.getApiUrl(ApiPaths.apiAddSkill), 204);
        PostUploadDataSource ds = new PostUploadDataSource(apiRequest, mAppContext);
        mLoadManager.execute(ds, skillCallback);
        //show loading UI
        mView.showMessage("");
    }

    private ICallback<String> skillCallback = new ICallback<String>() {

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
            // On SUCCESS only type 204 reaches the view. EXCEPTION shows the error message as a
            // toast. Other result codes only hide loading.
            switch (loadResultType) {
                case SUCCESS:
                    switch (ds.getRequest().getType()) {
                        case 204:
                            mView.onSkillsSubmitted();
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
