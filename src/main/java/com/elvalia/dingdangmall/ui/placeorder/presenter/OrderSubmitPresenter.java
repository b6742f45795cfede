/*
 * Sends address parameter maps built by the caller to one of three endpoints: add address, update
 * address, or lock address. Each method tags its request with a type id, 61, 63 or 248, executes
 * it through mLoadManager, and calls showMessage on the view. The shared submitCallback hides
 * loading; it notifies the view through showParams on success and toasts the exception message on
 * failure.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.ParamContract;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.Map;

public class OrderSubmitPresenter extends BasePresenter<ParamContract.ParamView> implements ParamContract.ParamPresenter {

    /**
     * Submit, update and confirm share this callback; all three ids lead to the same
     * showParams call.
     */
    private com.shizhefei.task.ICallback<String> submitCallback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource request = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code resultType, Exception e, String response) {
            // If the view is null when the request ends, the result is dropped and hideLoading is
            // skipped.
            if (mView == null) return;
            PostUploadDataSource request = (PostUploadDataSource) tag;
            mView.hideLoading();
            switch (resultType) {
                case SUCCESS:
                    // dispatch on the request type id given to ApiRequest
                    switch (request.getRequest().getType()){
                        // Ids 61, 63 and 248 must stay in step with the ids used in submitParams,
                        // updateParams and checkParams below.
                        case 61:
                        case 63:
                        case 248:
                            mView.showParams();
                            break;
                    }
                    break;
                // The default label placed before EXCEPTION does not stop EXCEPTION from matching;
                // other result codes fall to default and do nothing.
                default:
                    break;
                case EXCEPTION:
                    // Every failure, whatever its id, shows the exception's message as a toast.
                    ToastUtil.show(mAppContext,e.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object tag, int p2, long loadSize, long totalSize, Object custom) {

        }
    };

    /**
     * Stores only the app context; the view and the load manager used below come from
     * BasePresenter.
     */
    public OrderSubmitPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    /**
     * The caller's map is sent as is to the add-user-address path with id 61; the presenter adds
     * nothing to it, not even loginUserId.
     */
    @Override
    public void submitParams(Map<String, Object> params) {
        ApiRequest request = new ApiRequest(ApiUrls.addUserAddressPath, params, mAppContext.getApiUrl(ApiPaths.apiAddUserAddress), 61);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), submitCallback);
        mView.showMessage("");
    }

    /**
     * Same flow as submitParams, but posts to the update-user-address path with id 63.
     */
    @Override
    public void updateParams(Map<String, Object> params) {
        ApiRequest request = new ApiRequest(ApiUrls.updateUserAddrPath, params, mAppContext.getApiUrl(ApiPaths.apiUpdateUserAddr), 63);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), submitCallback);
        mView.showMessage("");
    }

    /**
     * Posts the caller's map to the lock-address path with id 248; on success the view gets the
     * same showParams call as the other two.
     */
    @Override
    public void checkParams(Map<String, Object> params) {
        ApiRequest request = new ApiRequest(ApiUrls.lockAddressPath, params, mAppContext.getApiUrl(ApiPaths.apiLockAddress), 248);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), submitCallback);
        mView.showMessage("");
    }
}
