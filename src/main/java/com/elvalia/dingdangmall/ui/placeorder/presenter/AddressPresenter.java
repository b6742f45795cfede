/*
 * Loads the signed-in user's address list through a paged data source and sends single address
 * actions as upload requests. For the list, loadAddresses binds a PostPageDataSource and
 * addressCallback to a refresh helper; addressCallback then stores the raw JSON and pushes the
 * parsed AddrInfo list to the view. Each action method tags its ApiRequest with its own type id
 * (64, 92, 249 or 253) and runs it through mLoadManager with the shared actionCallback. That
 * callback hides loading and picks its follow-up from the id: a reload, a reload plus clearing the
 * view, or showing keeper lock info.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.keeper.KeeperLockInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.AddressContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressContract.AddressView> implements AddressContract.AddressPresenter {

    /**
     * Paged-list callback for the address list; it keeps the last raw JSON so getData() can hand it back
     * on request.
     */
    private com.shizhefei.mvc.IDataAdapter<String> addressCallback = new com.shizhefei.mvc.IDataAdapter() {

        // Last response given to notifyDataChanged; it is null until the first page arrives, and
        // getData returns it unchanged.
        String addressJson;

        @Override
        public void notifyDataChanged(Object response, boolean loadMore) {
            // The response is cast to String, so the data source must deliver text; each call
            // replaces the stored JSON with the newest page.
            updateAddresses((String) response, loadMore);
        }

        @Override
        public Object getData() {
            return getAddressJson();
        }

        @Override
        public boolean isEmpty() {
            // Returns false whatever addressJson holds, including before any load.
            return false;
        }

        public void updateAddresses(String addressJson, boolean isLoadMore) {
            this.addressJson = addressJson;
            // The whole JSON is parsed with AddrInfo.getList on every update, and the result
            // replaces what the view shows.
            mView.showAddresses(AddrInfo.getList(addressJson));
        }

        public String getAddressJson() {
            return this.addressJson;
        }
    };

    private com.shizhefei.task.ICallback<String> actionCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource request = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, com.shizhefei.task.Code resultType, Exception e, String response) {
            // If the view is null when a request ends, the result is dropped and hideLoading is
            // not called.
            if (mView == null) return;
            PostUploadDataSource request = (PostUploadDataSource) tag;
            mView.hideLoading();
            // Although the default label sits before EXCEPTION, switch matching ignores label
            // order, so EXCEPTION still reaches the toast; any other result code does nothing.
            switch (resultType) {
                case SUCCESS:
                    // dispatch on the request type id given to ApiRequest
                    switch (request.getRequest().getType()) {
                        // Id 64 comes from saveAddress and id 92 from deleteAddress; both only
                        // reload through the base presenter's refresh().
                        case 64:
                        case 92:
                            refresh();
                            break;
                        // Id 249 comes from setDefaultAddress: it reloads first, then tells the
                        // view to clear its addresses.
                        case 249:
                            refresh();
                            mView.clearAddresses();
                            break;
                        // Id 253 comes from refreshAddresses; the response is parsed by
                        // KeeperLockInfo.getDetail and shown without a reload.
                        case 253:
                            mView.showKeeperLock(KeeperLockInfo.getDetail(response));
                            break;
                    }
                    break;
                default:
                    break;
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object tag, int p2, long loadSize, long totalSize, Object custom) {

        }
    };

    public AddressPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadAddresses() {
        Map<String, Object> params = new HashMap<>();
        // Both the list request and every action send the login user id read from the session via
        // the app context.
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        params.put("type", 1);

        // The paged request carries no type id, so its results go through addressCallback and
        // never through actionCallback's switch.
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getUserAddrListPath, params, mAppContext.getApiUrl(ApiPaths.apiGetUserAddrList)), mAppContext);
        // Each call builds a new helper over the view's container, replacing any earlier refresher
        // and data source.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(addressCallback);
        mRefresher.refresh();
    }

    /**
     * Posts arreId as addrId to the delete-user-address path with id 64; showMessage("") runs
     * right after the request is queued, and actionCallback hides loading when it ends.
     */
    @Override
    public void saveAddress(String arreId) {
        Map<String, Object> params = new HashMap<>();
        params.put("addrId", arreId);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.deleteUserAddrPath, params, mAppContext.getApiUrl(ApiPaths.apiDeleteUserAddr), 64);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), actionCallback);
        mView.showMessage("");
    }

    /**
     * Posts id as addrId to the set-default-address path with id 92; on success the list reloads.
     */
    @Override
    public void deleteAddress(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("addrId", id);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.setDefaultAddrPath, params, mAppContext.getApiUrl(ApiPaths.apiSetDefaultAddr), 92);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), actionCallback);
        mView.showMessage("");
    }

    /**
     * Posts id under the key addressId, not addrId, to the lock-old-address path with id 249.
     */
    @Override
    public void setDefaultAddress(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", id);
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.lockOldAddressPath, params, mAppContext.getApiUrl(ApiPaths.apiLockOldAddress), 249);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), actionCallback);
        mView.showMessage("");
    }

    /**
     * Posts only loginUserId to the check-address-lock path with id 253; unlike the other actions
     * it does not call showMessage first.
     */
    @Override
    public void refreshAddresses() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        ApiRequest request = new ApiRequest(ApiUrls.checkAddrLockInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiCheckAddrLockInfo), 253);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), actionCallback);
    }
}
