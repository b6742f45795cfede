/*
 * Submits a pay-password reset and hands back the token the server returns. resetPayPassword posts
 * the logged-in user id, the reset code and the new password as request type 246 through
 * mLoadManager. requestListener parses a successful reply as WechatPay and passes its getStr()
 * value to showResetToken. Any exception is shown as a toast with the error message.
 */
package com.elvalia.dingdangmall.ui.keeper.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.PayPasswordContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class PayPasswordPresenter extends BasePresenter<PayPasswordContract.View2> implements PayPasswordContract.Presenter {

    public PayPasswordPresenter(AppContext mAppContext) {
        this.mAppContext = mAppContext;
    }

    /**
     * Queues the request and then calls the view's showMessage; requestListener clears loading
     * when the request completes.
     */
    @Override
    public void resetPayPassword(String resetToken, String password) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        paramsMap.put("code", resetToken);
        paramsMap.put("pass", password);
        ApiRequest request = new ApiRequest(ApiUrls.getCardByCodePath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiGetCardByCode), 246);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestListener);
        mView.showMessage("");
    }

    /**
     * Ignores the result once mView is null. Otherwise it hides loading first, so loading is
     * cleared whether the request succeeds or fails.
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
                    // Only type 246 is routed; a success for any other type just clears loading.
                    switch (source.getRequest().getType()) {
                        case 246:
                            mView.showResetToken(WechatPay.getDetail(result).getStr());
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(mAppContext, error.getMessage());
                    break;
            }
        }
    };
}
