/*
 * Submits shop information for the logged-in user. submit adds the session's login user id to the
 * caller's map and posts it through mLoadManager with request tag 115. shopCallback hides loading,
 * toasts any exception message, and calls onSubmitSuccess on the view when a tag 115 request
 * succeeds.
 */
package com.elvalia.dingdangmall.ui.businessshop.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.contract.ShopContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.Map;

public class ShopPresenterImpl extends BasePresenter<ShopContract.ShopView>
        implements ShopContract.ShopPresenter{

    public ShopPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void submit(Map<String, Object> params) {
        // Writes into the caller's own map, so the caller sees loginUserId added, and any earlier
        // loginUserId entry is replaced. The map must be mutable, because put on an unmodifiable
        // map throws.
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.updateUserShopInfoPath,
                params, mAppContext.getApiUrl(ApiPaths.apiUpdateUserShopInfo), 115);
        mLoadManager.execute( new PostUploadDataSource(request, mAppContext) ,shopCallback);
        mView.showMessage("");
    }

    private ICallback<String> shopCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object key) {
            PostUploadDataSource source = (PostUploadDataSource) key;
        }

        @Override
        public void onPostExecute(Object key, Code type, Exception e, String result) {
            // With mView null, nothing is shown and loading is not hidden.
            if(mView == null){
                return;
            }
            PostUploadDataSource source = (PostUploadDataSource) key;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // Only tag 115 has a branch; a success under any other tag only hides loading.
                    switch (source.getRequest().getType()) {
                        case 115:
                            mView.onSubmitSuccess();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object key,int type,long objectSize,long sumSize,Object value) {
        }

    };
}
