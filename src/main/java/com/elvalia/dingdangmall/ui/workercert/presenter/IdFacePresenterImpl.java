/*
 * Loads the face check result for the logged-in user. load builds a request with loginUserId and
 * wraps it in a PostPageDataSource. It runs the source through an MVCNormalHelper over the view's
 * container. detailCallback parses each response with FaceResult.getDetail and passes the result
 * to showFaceResult.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.FaceResult;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.IdFaceContract;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class IdFacePresenterImpl extends BasePresenter<IdFaceContract.IdFaceView> implements IdFaceContract.IdFacePresenter {

    public IdFacePresenterImpl(AppContext app){
        mAppContext = app;
    }

    @Override
    public void load() {
        Map<String, Object> param = new HashMap<>();
        // The user id is read from the session on each call to load.
        param.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getCheckFaceInfoPath, param, mAppContext.getApiUrl(ApiPaths.apiGetCheckFaceInfo));
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);
        // getContainer is called on mView, so a view must be attached before load.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        // The source and adapter are both set before refresh starts the request.
        mRefresher.setDataSource(mPageCallback);
        // 内容加载回调接口
        mRefresher.setAdapter(detailCallback);
        // 开始加载
        mRefresher.refresh();
    }

    private com.shizhefei.mvc.IDataAdapter<String> detailCallback = new com.shizhefei.mvc.IDataAdapter() {

        // Holds the last raw response; isEmpty stays true until the first one arrives.
        String data;

        @Override
        public void notifyDataChanged(Object target, boolean hasMore) {
            this.setData((String) target, hasMore);
        }

        public void setData(String data, boolean hasMore) {
            this.data = data;
            // Parsing runs on each delivery, and the hasMore flag is ignored.
            mView.showFaceResult(FaceResult.getDetail(data));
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
