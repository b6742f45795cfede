/*
 * Loads the wallet summary for the logged-in user into the wallet view. loadWallet sends
 * loginUserId through a PostPageDataSource. It binds that source and walletLoader to an
 * MVCNormalHelper over the view's container, then calls refresh. walletLoader keeps the last
 * response string and passes its parsed WalletInfo to showWalletInfo on each delivery.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.WalletContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包Presenter
 */

public class WalletPresenter extends BasePresenter<WalletContract.View2> implements WalletContract.Presenter {

    public WalletPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadWallet() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getWalletInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiGetWalletInfo));
        // mPageCallback and mRefresher are inherited; each call overwrites both.
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);

        // A new helper is built per call, so mView must be attached and must return its container
        // before loadWallet runs.
        mRefresher = new MVCNormalHelper<>(mView.getContainerView());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(walletLoader);
        mRefresher.refresh();
    }

    /**
     * Raw IDataAdapter: notifyDataChanged receives Object and casts it to String.
     */
    private IDataAdapter<String> walletLoader = new IDataAdapter() {
        String value;

        @Override
        public void notifyDataChanged(Object value, boolean changed) {
            setValue((String) value, changed);
        }

        @Override
        public Object getData() {
            return getValue();
        }

        @Override
        public boolean isEmpty() {
            // Empty only while no string is stored, either before the first delivery or after a
            // null one. The helper can use this to tell an unloaded wallet from a loaded one.
            return value == null;
        }

        public void setValue(String value, boolean changed) {
            this.value = value;
            // Every delivery updates the view, whatever the changed flag says.
            mView.showWalletInfo(WalletInfo.getDetail(value));
        }

        public String getValue() {
            return value;
        }
    };
}
