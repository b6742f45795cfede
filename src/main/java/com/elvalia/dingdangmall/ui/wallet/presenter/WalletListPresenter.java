/*
 * Loads one wallet's bill list from the getMyWalletBillListPath endpoint into the caller's
 * adapter. loadWalletRecords combines the logged-in user id and the given walletId with the paging
 * values and wraps the request in a PostPageDataSource. It binds the source and adapter to an
 * MVCUltraHelper over the view's refresh layout and calls refresh.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.WalletListContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCUltraHelper;

import java.util.HashMap;
import java.util.Map;

public class WalletListPresenter extends BasePresenter<WalletListContract.View2> implements WalletListContract.Presenter {

    public WalletListPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadWalletRecords(CommonAdapter adapter,String walletId) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // walletId is put as given; a null id is still stored under its key.
        params.put("walletId",walletId);
        // Page size 15 and page 1 are sent as strings.
        params.put("pageSize", "15");
        params.put("currPage", "1");
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getMyWalletBillListPath, params, mAppContext.getApiUrl(ApiPaths.apiGetMyWalletBillList));
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);

        // A fresh helper replaces mRefresher on each call, so switching to another walletId
        // reloads from currPage 1.
        mRefresher = new MVCUltraHelper<>(mView.getRefreshLayout());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(adapter);
        mRefresher.refresh();
    }
}
