/*
 * Runs the recharge screen. The options load through a refresh helper bound to the view's
 * container and reach the view via rechargeListener. The user's own recharge card, a WeChat prepay
 * order and an Alipay order are one-shot POSTs through mLoadManager that share requestListener.
 * That listener routes by request type: 187 WeChat, 208 Alipay, 209 own card. The order maps come
 * from the caller and go straight into the ApiRequest; of the presenter's own requests, only
 * loadMyRecharge adds the user id.
 */
package com.elvalia.dingdangmall.ui.keeper.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.model.keeper.KeeperRechargeAll;
import com.elvalia.dingdangmall.model.keeper.KeeperRechargeMy;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.RechargeContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter<RechargeContract.View2> implements RechargeContract.Presenter {

    public RechargePresenter(AppContext mAppContext) {
        this.mAppContext = mAppContext;
    }

    /**
     * Stores the raw options response and shows it parsed as KeeperRechargeAll. It reports
     * non-empty whatever the response holds.
     */
    private IDataAdapter<String> rechargeListener = new IDataAdapter() {
        String data;

        @Override
        public void notifyDataChanged(Object data, boolean isCache) {
            setData((String) data, isCache);
        }

        public void setData(String data, boolean isCache) {
            this.data = data;
            mView.showRechargeOptions(KeeperRechargeAll.getDetail(data));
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
    public void loadRechargeOptions() {
        // Both the options request and the own-card request send version 1 in the body.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("version",1);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.prePayInfoPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiPrePayInfo)), mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getRechargeContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(rechargeListener);
        mRefresher.refresh();
    }

    /**
     * Unlike the Alipay submit, this one calls the view's showMessage after queuing the request.
     */
    @Override
    public void submitWechatRecharge(Map<String , Object> paramsMap) {
        ApiRequest request = new ApiRequest(ApiUrls.prePayWxPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiPrePayWx), 187);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestListener);
        mView.showMessage("");
    }

    /**
     * On success, the raw result string goes unparsed to showAlipayOrder, whereas the WeChat reply
     * is parsed only to pull out its prepay id.
     */
    @Override
    public void submitAlipayRecharge(Map<String , Object> paramsMap) {
        ApiRequest request = new ApiRequest(ApiUrls.prePayAliPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiPrePayAli), 208);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestListener);
    }

    @Override
    public void loadMyRecharge() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        paramsMap.put("version",1);
        ApiRequest request = new ApiRequest(ApiUrls.getPrePayCardPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiGetPrePayCard), 209);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestListener);
    }

    /**
     * Returns at once if mView is null; otherwise it clears loading for every outcome before
     * branching on the result.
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
            switch (resultType) {
                case SUCCESS:
                    // Example: a 187 success parses result as WechatPay and sends only
                    // getPrepayId() to showPrepayId. A 209 success is parsed as KeeperRechargeMy.
                    switch (source.getRequest().getType()) {
                        case 187:
                            mView.showPrepayId(WechatPay.getDetail(result).getPrepayId());
                            break;
                        case 208:
                            mView.showAlipayOrder(result);
                            break;
                        case 209:
                            mView.showMyRecharge(KeeperRechargeMy.getDetail(result));
                            break;
                    }
                    break;
                case EXCEPTION:
                    // A failed own-card lookup (209) calls onEmptyRecord and shows no toast.
                    // Failed WeChat or Alipay orders toast error.getMessage().
                    switch (source.getRequest().getType()) {
                        case 209:
                            mView.onEmptyRecord();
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
