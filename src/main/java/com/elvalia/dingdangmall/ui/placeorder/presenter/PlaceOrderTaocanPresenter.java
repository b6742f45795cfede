/*
 * Loads package data for a TaocanAppointContract view in two ways. loadTaocanAppointments fetches
 * the user's package orders through a refresh helper on the view's container, and its adapter
 * parses each reply and hands the info list to the view. refreshTaocanAppointments posts a
 * separate request for all packages, tagged 223. taocanCallback parses a successful reply into
 * rows for showTaocanList. Failures surface as a toast with the exception message.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.TaocanAll;
import com.elvalia.dingdangmall.model.TaocanAppointAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.TaocanAppointContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class PlaceOrderTaocanPresenter extends BasePresenter<TaocanAppointContract.TaocanAppointView> implements TaocanAppointContract.TaocanAppointPresenter {

	public PlaceOrderTaocanPresenter(AppContext mAppContext) {
		this.mAppContext = mAppContext;
	}

	@Override
	public void loadTaocanAppointments() {
		Map<String, Object> map = new HashMap<>();
		// Only the logged-in user id is sent with the package-order request.
		map.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getPackageOrderUserPath,map, mAppContext.getApiUrl(ApiPaths.apiGetPackageOrderUser)), mAppContext);
		// A new helper is created on each call, replacing mRefresher and mPageCallback; mView must
		// be attached before this runs.
		mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
		mRefresher.setDataSource(mPageCallback);
		mRefresher.setAdapter(taocanCache);
		mRefresher.refresh();
	}

	@Override
	public void refreshTaocanAppointments() {
		Map<String,Object> param = new HashMap<>();
		// The parameter map is empty, so unlike the order load no user id is sent; 223 is the only
		// type that taocanCallback acts on.
		ApiRequest request = new ApiRequest(ApiUrls.getAllPackagePath,param,mAppContext.getApiUrl(ApiPaths.apiGetAllPackage),223);
		mLoadManager.execute(new PostUploadDataSource(request,mAppContext) ,taocanCallback);
	}

	private com.shizhefei.mvc.IDataAdapter<String> taocanCache = new com.shizhefei.mvc.IDataAdapter<String>() {
		// Starts null, so isEmpty reports true until the helper delivers the first reply.
		String value;

		@Override
		public void notifyDataChanged(String s, boolean b) {
			value = s;
			// Each stored response is parsed and its info list is shown as the packages, so every
			// refresh redraws them.
			mView.showTaocanAppoints(TaocanAppointAll.getDetail(s).getInfo());
		}

		@Override
		public String getData() {
			return value;
		}

		@Override
		public boolean isEmpty() {
			return value == null;
		}
	};
	private com.shizhefei.task.ICallback<String> taocanCallback = new com.shizhefei.task.ICallback<String>() {
		@Override
		public void onPreExecute(Object param) {
			PostUploadDataSource s = (PostUploadDataSource) param;
		}

		@Override
		public void onProgress(Object param, int refreshOrLoadmore, long total, long curPos, Object data) {}

		@Override
		public void onPostExecute(Object param, com.shizhefei.task.Code type, Exception e, String value) {
			// The view may be detached by the time the request ends; returning avoids calls on a
			// null view.
			if(mView == null) {
				return;
			}
			PostUploadDataSource s = (PostUploadDataSource) param;
			// hideLoading runs before the switch, so it is called on success, exception and every
			// other result code alike.
			mView.hideLoading();
			switch (type) {
				case SUCCESS:
					switch (s.getRequest().getType()){
						case 223:
							// The reply is parsed with TaocanAll, and only its rows reach the
							// view.
							TaocanAll info = TaocanAll.getDetail(value);
							mView.showTaocanList(info.getRows());
							break;
					}
					break;
				case EXCEPTION:
					ToastUtil.show(mAppContext, e.getMessage());
					break;
				default:
					break;
			}
		}
	};
}
