/*
 * Loads the logged-in user's card detail into the view and sends a card activation request.
 * initCardDetail builds a paged data source keyed by loginUserId and hands it to a refresh helper
 * bound to the view's container. The anonymous adapter turns each JSON reply into a CardEntityMy
 * for showMyCardDetail. activateCard instead queues a one-shot upload on mLoadManager tagged with
 * request type 188, and requestCallback shows the parsed CardEntity and then calls refresh. The
 * view must be attached before initCardDetail, since it reads mView.getContainer().
 */
package com.elvalia.dingdangmall.ui.my.account;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CardEntity;
import com.elvalia.dingdangmall.model.CardEntityMy;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.contract.CardEntityContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员卡详情
 */
public class CardDetailPresenter extends BasePresenter<CardEntityContract.View2>
        implements CardEntityContract.Presenter {

    public CardDetailPresenter(AppContext context) {
        mAppContext = context;
    }

    @Override
    public void initCardDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        String url = ApiUrls.getEntityCardPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiGetEntityCard);
        ApiRequest request = new ApiRequest(url, params, apiName);
        mPageCallback = new PostPageDataSource(request, mAppContext);

        // Each call builds a new helper and replaces the one held in mRefresher; refresh() then
        // starts the first load at once.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailHolder);
        mRefresher.refresh();
    }

    /**
     * Receives each loaded reply from the helper and keeps the last JSON string so getData can
     * return it; notifyDataChanged casts the data to String, so the data source must deliver
     * strings.
     */
    private com.shizhefei.mvc.IDataAdapter<String> detailHolder = new com.shizhefei.mvc.IDataAdapter() {

        String cachedValue;

        @Override
        public void notifyDataChanged(Object o, boolean b) {
            applyDetail((String) o, b);
        }

        @Override
        public Object getData() {
            return getCachedValue();
        }

        @Override
        public boolean isEmpty() {
            // Returns false for every reply, including before any data has arrived.
            return false;
        }

        public void applyDetail(String json, boolean from) {
            cachedValue = json;
            mView.showMyCardDetail(CardEntityMy.getDetail(json));
        }

        public String getCachedValue() {
            return cachedValue;
        }

    };

    @Override
    public void activateCard(String cardNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("cardNo", cardNo);

        String url = ApiUrls.entityCardPath;
        Map<String, Object> apiName = mAppContext.getApiUrl(ApiPaths.apiEntityCard);
        // This tag is read back in requestCallback, where 188 routes the reply to showCardDetail,
        // so the two values must stay equal.
        int code = 188;
        ApiRequest request = new ApiRequest(url, params, apiName, code);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> requestCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            @SuppressWarnings("unchecked")
            PostUploadDataSource source = (PostUploadDataSource) o;
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {
        }

        @Override
        public void onPostExecute(Object o, com.shizhefei.task.Code loadResultType, Exception e, String s) {
            // A reply that arrives with no view attached is dropped before any view call, and
            // errors are dropped with it.
            if (mView == null) {
                return;
            }

            @SuppressWarnings("unchecked")
            PostUploadDataSource source = (PostUploadDataSource) o;
            mView.hideLoading();
            // Results other than SUCCESS and EXCEPTION only hide the loading state.
            switch (loadResultType) {
                case SUCCESS:
                    switch (source.getRequest().getType()) {
                        case 188:
                            mView.showCardDetail(CardEntity.getDetail(s));
                            refresh();
                            break;
                    }
                    break;
                case EXCEPTION:
                    // The exception text goes to a toast through the app context; the view gets no
                    // error callback.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
            }
        }

    };

}
