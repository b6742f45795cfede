/*
 * Requests WeChat or Alipay payment data for the logged-in user and hands the parsed result to the
 * payment view. Both fetch methods post the user id through mLoadManager as a
 * PostUploadDataSource, tag the request with a type code, and share one callback. On success the
 * callback switches on that type code to choose the parser and the view method. On an exception it
 * shows the message as a toast. mView, mAppContext and mLoadManager are inherited from
 * BasePresenter, and mView must be attached before fetchWechatPay runs, because that method calls
 * it directly.
 */
package com.elvalia.dingdangmall.ui.businesscert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.AlipayDetail;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertPaymentContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class PaymentPresenterImpl extends BasePresenter<CertPaymentContract.PaymentView> implements CertPaymentContract.PaymentPresenter {

    /**
     * Both requests share this callback, so it can tell them apart only through the type code
     * stored on each ApiRequest.
     */
    private ICallback<String> callback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object dataSource) {
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource)dataSource;
        }

        @Override
        public void onProgress(Object dataSource, int oldStatus, long loadingProgress, long maxProgress, Object object) {

        }

        @Override
        public void onPostExecute(Object dataSource, Code type, Exception exception, String data) {
            // Drops the result entirely while mView is null, so no view method is called without a
            // view.
            if (mView == null){
                return;
            }
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource)dataSource;
            // Loading is hidden before the switch, so it ends for success, for exceptions and for
            // type codes that match no case.
            mView.hideLoading();
            // A Code other than SUCCESS or EXCEPTION matches no case, so it gets no further
            // handling beyond hideLoading.
            switch (type){
                case SUCCESS:
                    switch (postUploadDataSource.getRequest().getType()){
                        // 96 is the type code fetchWechatPay sets; its response is read as a
                        // WechatPay to get the prepay id.
                        case 96:
                            WechatPay prePay = WechatPay.getDetail(data);
                            mView.showWechatPay(prePay.getPrepayId());
                            break;
                        // 101 is the type code fetchAlipay sets; its response is read as an
                        // AlipayDetail string.
                        case 101:
                            AlipayDetail alipayDetail = AlipayDetail.getDetail(data);
                            mView.showAlipay(alipayDetail.getStr());
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(mAppContext,exception.getMessage());
                    break;
            }
        }
    };


    /**
     * The app context is used to look up the user id, to build API URLs, to show toasts and to
     * create each data source.
     */
    public PaymentPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void fetchAlipay() {
        // Sends only loginUserId; the reply comes back through callback under type 101, and
        // nothing is shown to the view before the request starts.
        Map<String, Object> params = new HashMap();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.aliMinCheckPath, params,
                mAppContext.getApiUrl(ApiPaths.apiAliMinCheck), 101);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), callback);
    }

    @Override
    public void fetchWechatPay() {
        Map<String, Object> params = new HashMap();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.minCheckPath, params,
                mAppContext.getApiUrl(ApiPaths.apiMinCheck), 96);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), callback);
        // showMessage runs right after execute starts the request; unlike the callback, this line
        // does not check mView for null.
        mView.showMessage("支付中...");
    }

}
