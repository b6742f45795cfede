/*
 * Sends the account screen's three POST requests (code, add, delete) and routes every response
 * through the single shared accountCallback. Each method builds an ApiRequest carrying a type tag,
 * hands it to mLoadManager with that callback, then calls mView.showMessage. On completion the
 * callback hides loading and reads the tag back from the returned data source to pick the view
 * method. Adding a request type means choosing a new tag and adding a matching case in
 * onPostExecute.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.AccountInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.AccountContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class AccountPresenter extends BasePresenter<AccountContract.View2> implements AccountContract.Presenter {


    public AccountPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    // 请求类型：39 获取验证码，71 添加账户，72 删除账户
    private ICallback<String> accountCallback = new ICallback<String>() {
        @Override
        public void onProgress(Object object, int stateType, long downloadSize, long readSize, Object extraData) {

        }

        @Override
        public void onPreExecute(Object object) {
            PostUploadDataSource dataSource = (PostUploadDataSource) object;
        }

        @Override
        public void onPostExecute(Object object, Code loadResultType, Exception exception, String data) {
            // The view may already be detached when a request finishes. Returning here keeps the
            // callback from touching a null view, so hideLoading is skipped too.
            if (mView == null) {
                return;
            }
            // In this class the callback is only ever passed with a PostUploadDataSource, so the
            // cast holds.
            PostUploadDataSource dataSource = (PostUploadDataSource) object;
            mView.hideLoading();
            // Only EXCEPTION and SUCCESS are handled; any other result code just hides loading.
            switch (loadResultType) {
                case EXCEPTION:
                    // Every failure toasts the exception's message, whatever the request type.
                    ToastUtil.show(mAppContext, exception.getMessage());
                    // Only the code request has a failure callback in the view. A failed add or
                    // delete gets the toast alone.
                    switch (dataSource.getRequest().getType()) {
                        case 39:
                            mView.onCodeFailed();
                            break;
                    }
                    break;
                case SUCCESS:
                    // Only tag 71 reads the response body, parsing it into an AccountInfo; tags 72
                    // and 39 ignore it. An unknown tag does nothing beyond hideLoading.
                    switch (dataSource.getRequest().getType()) {
                        case 71:
                            mView.showAccountDetail(AccountInfo.getDetail(data));
                            break;
                        case 72:
                            mView.onAccountDeleted();
                            break;
                        case 39:
                            mView.onCodeSent();
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void sendCode(int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("qudao", "1");
        // The code goes to the phone number of the user stored in the session, not to a number the
        // caller passes.
        params.put("userPhone", UserSession.getUserInfo(mAppContext).getUserPhone());
        // A flag other than 1, 3 or 4 matches no case, so the request is sent without an optType.
        switch (flag) {
            case 1:
                params.put("optType", "4");
                break;
            case 3:
                params.put("optType", "5");
                break;
            case 4:
                params.put("optType", "12");
                break;
        }

        // The trailing 39 is the tag that onPostExecute switches on. A success tagged differently
        // would reach no case and update no view.
        ApiRequest request = new ApiRequest(ApiUrls.getCheckCodePath, params, mAppContext.getApiUrl(ApiPaths.apiGetCheckCode), 39);

        // The request runs asynchronously; its result arrives only through accountCallback.
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), accountCallback);
        mView.showMessage("");
    }

    @Override
    public void deleteAccount(String s) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", s);
        // The logged-in user id is read from the session at call time, alongside the account id
        // the caller passes.
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Tag 72 routes a success to onAccountDeleted and a failure to the toast only.
        ApiRequest request = new ApiRequest(ApiUrls.deleteBoundAccountPath, params, mAppContext.getApiUrl(ApiPaths.apiDeleteBoundAccount), 72);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), accountCallback);
        mView.showMessage("");
    }

    @Override
    public void addAccount(Map<String, Object> s) {
        // The caller's map is sent unchanged, so it must already hold every field the add endpoint
        // needs. Tag 71 makes the callback parse the reply as an AccountInfo and show it.
        ApiRequest request = new ApiRequest(ApiUrls.addBoundAccountPath, s, mAppContext.getApiUrl(ApiPaths.apiAddBoundAccount), 71);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), accountCallback);
        mView.showMessage("");
    }
}
