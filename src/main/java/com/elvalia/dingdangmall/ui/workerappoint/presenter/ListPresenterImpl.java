/*
 * Loads the signed-in user's order list into a caller-supplied adapter: loadList builds a paged
 * request and hands it, together with the adapter, to a pull-to-refresh helper wrapped around the
 * view's container, then starts a refresh. The helper and data source are kept in inherited fields
 * and are replaced on every call.
 */
package com.elvalia.dingdangmall.ui.workerappoint.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerappoint.contract.WorkerAppointListContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class ListPresenterImpl extends BasePresenter<WorkerAppointListContract.ListView2> implements WorkerAppointListContract.ListPresenter {

    public ListPresenterImpl(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadList(CommonAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // The initial request asks for page 1 with 20 items per page.
        params.put("currPage", 1);
        params.put("pageSize", 20);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getSkillOrderPath, params, mAppContext.getApiUrl(ApiPaths.apiGetSkillOrder)), mAppContext);
        // mView must be attached here, since its container is dereferenced to build the helper.
        mRefresher = new MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
