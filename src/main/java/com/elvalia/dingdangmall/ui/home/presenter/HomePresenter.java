/*
 * Loads home screen data along two paths. loadHomeDetail runs a refresh through MVCNormalHelper
 * over the view's container, and the result lands in homeDataSource, which parses the string into
 * HomeAll and shows it. The four other load methods each submit a tagged PostUploadDataSource to
 * mLoadManager. The shared requestCallback then picks the parser and show method by that tag.
 */
package com.elvalia.dingdangmall.ui.home.presenter;

import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.Advert;
import com.elvalia.dingdangmall.model.CouponNew;
import com.elvalia.dingdangmall.model.HomeAll;
import com.elvalia.dingdangmall.model.ShareType;
import com.elvalia.dingdangmall.model.TaocanAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.contract.HomeContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Presenter {

    // cached home data; each value set here is shown on the view
    private IDataAdapter<String> homeDataSource = new IDataAdapter() {

        // Last string received; it stays null until notifyDataChanged first runs, and isEmpty
        // reports exactly that.
        String cachedValue;

        @Override
        public void notifyDataChanged(Object o, boolean b) {
            // The helper passes the response as an Object, which is cast to String, stored, parsed
            // and shown by setValue.
            setValue((String) o, b);
        }

        @Override
        public Object getData() {
            return getValue();
        }

        public void setValue(String value, boolean isCache) {
            cachedValue = value;
            mView.showHomeDetail(HomeAll.getDetail(value));
        }

        public String getValue() {
            return cachedValue;
        }

        @Override
        public boolean isEmpty() {
            return cachedValue == null;
        }
    };

    private ICallback<String> requestCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {
        }

        @Override
        public void onPostExecute(Object o, Code loadResultType, Exception e, String s) {
            // Results that arrive after the view is gone are dropped before any UI call.
            if (mView == null) {
                return;
            }
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
            // Loading is hidden for every outcome. Only EXCEPTION, which toasts the exception
            // message, and SUCCESS get further handling; other codes stop here.
            mView.hideLoading();
            switch (loadResultType) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // Cases match the tag passed as the last ApiRequest argument: 105 from
                    // loadAdverts, 137 from loadShareTypes, 222 from loadTaocans and 241 from
                    // loadCoupons. A successful result with any other tag shows nothing.
                    switch (dataSource.getRequest().getType()) {
                        case 105:
                            mView.showAdverts(Advert.getList(s));
                            break;
                        case 137:
                            mView.showShareTypes(ShareType.getList(s));
                            break;
                        case 222:
                            // Taocan data arrives wrapped in TaocanAll, and only its rows list
                            // goes to the view.
                            TaocanAll taocanAll = TaocanAll.getDetail(s);
                            mView.showTaocans(taocanAll.getRows());
                            break;
                        case 241:
                            mView.showCoupons(CouponNew.getList(s));
                            break;
                    }
                    break;
            }
        }
    };

    public HomePresenter(AppContext appContext) {
        mAppContext = appContext;
    }


    @Override
    public void loadHomeDetail() {
        Map<String, Object> params = new HashMap<>();
        // The location is the fixed AppConstants default pair, and version is always sent as 2.
        params.put("latitude", AppConstants.defaultLatitude);
        params.put("longitude", AppConstants.defaultLongitude);
        params.put("version", 2);
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getAllIndexPath, params, mAppContext.getApiUrl(ApiPaths.apiGetAllIndex)), mAppContext);
        // Replaces any previous refresher. The data source and adapter must both be set before
        // refresh starts the load, whose result reaches homeDataSource.
        mRefresher = new MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(homeDataSource);
        mRefresher.refresh();
    }

    @Override
    public void loadAdverts() {
        Map<String, Object> params = new HashMap<>();
        params.put("position", "top");
        // Tagged 105 so requestCallback routes the body through Advert.getList to showAdverts.
        // Only the "top" position is requested.
        ApiRequest request = new ApiRequest(ApiUrls.getAdverIndexPath, params, mAppContext.getApiUrl(ApiPaths.apiGetAdverIndex), 105);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
    }

    @Override
    public void loadShareTypes() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends no parameters; tag 137 routes the result to ShareType.getList.
        ApiRequest request = new ApiRequest(ApiUrls.getShareTypePath, params, mAppContext.getApiUrl(ApiPaths.apiGetShareType), 137);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
    }

    @Override
    public void loadTaocans() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends no parameters; tag 222 routes the result through TaocanAll to showTaocans.
        ApiRequest request = new ApiRequest(ApiUrls.getTopThreePath, params, mAppContext.getApiUrl(ApiPaths.apiGetTopThree), 222);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);

    }

    @Override
    public void loadCoupons() {
        Map<String, Object> params = new HashMap<>();
        // Coupons are requested for the logged-in user, and tag 241 selects CouponNew.getList.
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        ApiRequest request = new ApiRequest(ApiUrls.getCouponsNewPath, params, mAppContext.getApiUrl(ApiPaths.apiGetCouponsNew), 241);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
    }
}
