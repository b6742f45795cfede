/*
 * Drives the card purchase screen. The purchasable card list loads through a refresh helper and
 * cardListener. The user's own card, a purchase and a top-up are each sent as a one-shot POST
 * through mLoadManager. All three one-shot calls share requestListener, which tells them apart by
 * the type number set on each ApiRequest (247, 251, 252) and routes the parsed result to the
 * matching view method. Each one-shot request body carries the logged-in user's id from
 * UserSession.
 */
package com.elvalia.dingdangmall.ui.keeper.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.model.keeper.KeeperCardAll;
import com.elvalia.dingdangmall.model.keeper.KeeperMyAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.KeeperPayContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class KeeperPayPresenter extends BasePresenter<KeeperPayContract.View2> implements KeeperPayContract.Presenter {

    public KeeperPayPresenter(AppContext mAppContext) {
        this.mAppContext = mAppContext;
    }

    /**
     * Adapter for the card list refresh. It stores the raw response string and passes it, parsed
     * as KeeperCardAll, to showCardAll. It reports non-empty whatever the response holds.
     */
    private IDataAdapter<String> cardListener = new IDataAdapter() {
        String data;

        @Override
        public void notifyDataChanged(Object data, boolean isCache) {
            setData((String) data, isCache);
        }

        public void setData(String data, boolean isCache) {
            this.data = data;
           mView.showCardAll(KeeperCardAll.getDetail(data));
        }

        public String getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    };

    @Override
    public void loadCardList() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getAllCardInfoPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiGetAllCardInfo)), mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getCardContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(cardListener);
        mRefresher.refresh();
    }

    @Override
    public void loadMyCard() {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Unlike the card list, this is a one-shot request; requestListener keys on type 247 to
        // send a success to showMyAll.
        ApiRequest request = new ApiRequest(ApiUrls.getCardInfoPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiGetCardInfo), 247);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestListener);
    }

    /**
     * Queues the purchase POST and then calls the view's showMessage; requestListener later calls
     * hideLoading once the request completes.
     */
    @Override
    public void submitOrder(String cardId, String payMethod, String payPassword) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        paramsMap.put("typeId", cardId);
        paramsMap.put("amount", payPassword);
        paramsMap.put("payType", payMethod);
        // Type 251 marks a purchase; its success goes to showPrepayOrder.
        ApiRequest request = new ApiRequest(ApiUrls.payForCardPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiPayForCard), 251);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestListener);
        mView.showMessage("");
    }

    /**
     * A top-up sends no card id; rechargeCny goes into the amount field exactly as given, so any
     * formatting is up to the caller.
     */
    @Override
    public void submitRecharge(String rechargeCny, String payMethod) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        paramsMap.put("amount", rechargeCny);
        paramsMap.put("payType", payMethod);
        // Type 252 marks a top-up; its success goes to showRechargeOrder.
        ApiRequest request = new ApiRequest(ApiUrls.upForCardPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiUpForCard), 252);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestListener);
        mView.showMessage("");
    }

    /**
     * Shared completion handler for the three one-shot requests. It returns at once if mView is
     * null; otherwise it clears loading before branching, so loading is cleared on success and
     * failure alike.
     */
    private ICallback<String> requestListener = new ICallback<String>() {

        @Override
        public void onPreExecute(Object data) {
            PostUploadDataSource source = (PostUploadDataSource) data;
        }

        @Override
        public void onProgress(Object data, int progress, long speed, long size, Object cache) {

        }

        @Override
        public void onPostExecute(Object data, Code resultType, Exception error, String result) {
            if (mView == null)
                return;
            PostUploadDataSource source = (PostUploadDataSource) data;
            mView.hideLoading();
            // Only SUCCESS and EXCEPTION are handled, so any other Code value just leaves loading
            // cleared. For example, a 247 success parses result as KeeperMyAll and calls
            // showMyAll.
            switch (resultType) {
                case SUCCESS:
                    switch (source.getRequest().getType()) {
                        case 247:
                            mView.showMyAll(KeeperMyAll.getDetail(result));
                            break;
                        case 251:
                            mView.showPrepayOrder(WechatPay.getDetail(result));
                            break;
                        case 252:
                            mView.showRechargeOrder(WechatPay.getDetail(result));
                            break;
                    }
                    break;
                // A failed own-card lookup (247) calls onUnbound and shows no toast. A failed
                // purchase or top-up shows error.getMessage() as a toast.
                case EXCEPTION:
                    switch (source.getRequest().getType()) {
                        case 247:
                            mView.onUnbound();
                            break;
                        default:
                            ToastUtil.show(mAppContext, error.getMessage());
                            break;
                    }
                    break;
            }
        }
    };

}
