/*
 * Loads the wallet summary for the logged-in user and shows it on the balance view. loadWallet
 * builds a POST request keyed by loginUserId and wraps it in a PostPageDataSource. It binds that
 * source and balanceLoader to an MVCNormalHelper over the view's container, then calls refresh.
 * When the helper delivers the response string, balanceLoader stores it and passes the parsed
 * WalletInfo to showWalletInfo.
 */
package com.elvalia.dingdangmall.ui.wallet.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.wallet.contract.BalanceContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.HashMap;
import java.util.Map;

public class BalancePresenter extends BasePresenter<BalanceContract.View2> implements BalanceContract.Presenter {
    public BalancePresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadWallet() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getWalletInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiGetWalletInfo));
        // mPageCallback and mRefresher are inherited fields; each call overwrites them.
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);

        // A new helper is built on every call, so mView must already be attached and
        // getContainerView must return the layout the helper will manage.
        mRefresher = new MVCNormalHelper<>(mView.getContainerView());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(balanceLoader);
        mRefresher.refresh();
    }

    /**
     * Raw IDataAdapter: the helper hands over Object, and notifyDataChanged casts it to String.
     */
    private IDataAdapter<String> balanceLoader = new IDataAdapter() {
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
            // Always false, so the helper never sees this adapter as empty, even before any
            // response has arrived.
            return false;
        }

        public void setValue(String value, boolean changed) {
            this.value = value;
            // The view is updated on every delivery whether or not changed is true. The string is
            // parsed here, on delivery, and not when it is read back.
            mView.showWalletInfo(WalletInfo.getDetail(value));
        }

        public String getValue() {
            return value;
        }
    };
}
