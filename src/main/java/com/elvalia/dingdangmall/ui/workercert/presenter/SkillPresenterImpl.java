/*
 * Loads all skills for the logged-in user. load builds a request with loginUserId and wraps it in
 * a PostPageDataSource. It refreshes an MVCNormalHelper over the view's container. detailCallback
 * parses each response into WorkerSkill objects and passes the list to onSkillsLoaded.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.SkillContract;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class SkillPresenterImpl extends BasePresenter<SkillContract.SkillView> implements SkillContract.SkillPresenter {

    public SkillPresenterImpl(AppContext app){
        mAppContext = app;
    }

    @Override
    public void load() {
        Map<String, Object> param = new HashMap<>();
        // The id is read from the session on every load, so a later call picks up a changed login.
        param.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getAllSkillPath, param, mAppContext.getApiUrl(ApiPaths.apiGetAllSkill));
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);
        // A view must be attached, since getContainer is called on mView.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        // 内容加载回调接口
        mRefresher.setAdapter(detailCallback);
        // 开始加载
        mRefresher.refresh();
    }

    private com.shizhefei.mvc.IDataAdapter<String> detailCallback = new com.shizhefei.mvc.IDataAdapter() {

        // Raw last response; isEmpty is true only before the first result.
        String data;

        @Override
        public void notifyDataChanged(Object target, boolean hasMore) {
            this.setData((String) target, hasMore);
        }

        public void setData(String data, boolean hasMore) {
            this.data = data;
            // Parsing runs on each delivery, and the hasMore flag is not used.
            mView.onSkillsLoaded(WorkerSkill.getList(data));
        }

        public String getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return data == null;
        }

    };

}
