/*
 * Loads a paged list for the logged-in user from the fwf info request into the caller's adapter,
 * shown in the view's refresh layout. Each loadList call builds a new data source and helper and
 * replaces the inherited ones.
 */
package com.elvalia.dingdangmall.ui.workermy.model;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerFwfContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class WorkerFwfPresenter extends BasePresenter<WorkerFwfContract.WorkerFwfView> implements WorkerFwfContract.Presenter {

    public WorkerFwfPresenter(AppContext ctx) {
        mAppContext = ctx;
    }

    @Override
    public void loadList(CommonAdapter adapter) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // The params map sent with the request fixes page 1 and a page size of 20.
        params.put("currPage",1);
        params.put("pageSize",20);

        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.fwfInfoPath,params,mAppContext.getApiUrl(ApiPaths.apiFwfInfo)),mAppContext);
        // Reads the layout from the view, so mView must be set when loadList runs.
        mRefresher = new MVCUltraHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        // Starts loading right after the data source and adapter are in place.
        mRefresher.refresh();
    }
}
