/*
 * Loads one package record and shows its items. selectTaocan builds a POST request keyed by
 * packageForUserId, binds a new MVCNormalHelper to the view's container and refreshes it. The
 * response lands in detailLoader, which parses it with TaocanInfo and passes the info part to
 * showTaocanItems.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.TaocanInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanContract;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：产品详情Presenter
 */
public class TaocanInfoPresenter extends BasePresenter<TaocanContract.TaocanView> implements TaocanContract.TaocanPresenter {

    public TaocanInfoPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    //加载数据的适配器
    private IDataAdapter<String> detailLoader = new IDataAdapter<String>() {

        // Null until the first load completes, so isEmpty stays true until then.
        String cachedValue;

        @Override
        public boolean isEmpty() {
            return cachedValue == null;
        }

        @Override
        public void notifyDataChanged(String cv, boolean e) {
            cachedValue = cv;
            // Only the info part of the parsed TaocanInfo reaches the view, while the raw string
            // stays cached for getData.
            mView.showTaocanItems(TaocanInfo.getDetail(cachedValue).getInfo());
        }

        @Override
        public String getData() {
            return cachedValue;
        }
    };

    @Override
    public void selectTaocan(String p) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageForUserId", p);
        mPageCallback = new PostPageDataSource(
                new ApiRequest(ApiUrls.getPackageOrderOnePath, params, mAppContext.getApiUrl(ApiPaths.apiGetPackageOrderOne)),
                mAppContext);
        // Each call replaces the previous helper and data source. The source and adapter are
        // attached before refresh so the result reaches detailLoader.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailLoader);
        mRefresher.refresh();
    }


}
