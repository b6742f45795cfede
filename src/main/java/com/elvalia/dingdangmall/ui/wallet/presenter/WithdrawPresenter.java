/*
 * Submits a withdrawal request and reports the result to the view. applyWithdraw tags its
 * ApiRequest 73, runs it through mLoadManager with withdrawCallback, then calls mView.showMessage.
 * The callback hides loading and toasts any exception's message. On a tag-73 success it toasts a
 * confirmation and calls onWithdrawSuccess.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.WithdrawContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.Map;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View2> implements WithdrawContract.Presenter {

    public WithdrawPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    // 请求类型：73 申请提现
    private ICallback<String> withdrawCallback = new ICallback<String>() {
        @Override
        public void onProgress(Object object, int stateType, long downloadSize, long readSize, Object extraData) {

        }

        @Override
        public void onPreExecute(Object object) {
            PostUploadDataSource dataSource = (PostUploadDataSource) object;
        }

        @Override
        public void onPostExecute(Object object, Code loadResultType, Exception exception, String data) {
            // A detached view ends the callback here, before hideLoading and before any toast.
            if (mView == null) {
                return;
            }
            // Only PostUploadDataSource instances are executed with this callback here, so the
            // cast holds.
            PostUploadDataSource dataSource = (PostUploadDataSource) object;
            mView.hideLoading();
            switch (loadResultType) {
                case EXCEPTION:
                    // A failure shows only a toast; the view gets no failure callback.
                    ToastUtil.show(mAppContext, exception.getMessage());
                    break;
                case SUCCESS:
                    // The success branch checks the tag that applyWithdraw set. A success under
                    // any other tag would only hide loading.
                    switch (dataSource.getRequest().getType()) {
                        case 73:
                            ToastUtil.show(mAppContext, "申请提现成功！");
                            mView.onWithdrawSuccess();
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void applyWithdraw(Map<String, Object> params) {
        // The caller's map is posted unchanged, so it must already hold every field the cash
        // endpoint needs.
        ApiRequest request = new ApiRequest(ApiUrls.applyCashPath, params, mAppContext.getApiUrl(ApiPaths.apiApplyCash), 73);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), withdrawCallback);
        // Called right after execute, before the asynchronous result arrives in withdrawCallback.
        mView.showMessage("");
    }
}
