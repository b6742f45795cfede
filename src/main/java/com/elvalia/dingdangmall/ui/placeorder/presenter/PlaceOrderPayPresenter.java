/*
 * Presents wallet data and payment actions to a WalletContract view. loadWalletOptions loads the
 * user's wallet info through a refresh helper bound to the view's container. The helper's adapter
 * parses each reply and pushes it to the view. The three other methods post requests that all
 * report to one shared payCallback. Each request carries a numeric type (226, 227 or 228), and
 * after a successful result the callback switches on that type to pick the view method that
 * receives the response. Exceptions show their message as a toast, and other result codes are
 * ignored.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.WalletContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class PlaceOrderPayPresenter extends BasePresenter<WalletContract.WalletView> implements WalletContract.WalletPresenter {

	public PlaceOrderPayPresenter(AppContext mAppContext) {
		this.mAppContext = mAppContext;
	}

	@Override
	public void loadWalletOptions() {
		Map<String, Object> map = new HashMap<>();
		// The map carries only the logged-in user id, which is sent to the wallet-info URL.
		map.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getWalletInfoPath,map, mAppContext.getApiUrl(ApiPaths.apiGetWalletInfo)), mAppContext);
		// A new helper is built on every call, so calling again replaces mRefresher and
		// mPageCallback rather than reusing them; mView must already be attached here.
		mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
		mRefresher.setDataSource(mPageCallback);
		// walletCache receives the loaded string and pushes the parsed WalletInfo to the view; it
		// must be attached before refresh() starts the load.
		mRefresher.setAdapter(walletCache);
		mRefresher.refresh();
	}

	@Override
	public void loadWallet(Map<String, Object> param) {
		// Type 226 tags the request so payCallback can route a success to onWalletPaid; the
		// caller's param map is passed through unchanged.
		ApiRequest request = new ApiRequest(ApiUrls.paidByWalletPath, param, mAppContext.getApiUrl(ApiPaths.apiPaidByWallet), 226);
		mLoadManager.execute(new PostUploadDataSource(request, mAppContext), payCallback);
		// The callback calls hideLoading when the request ends, whatever its result code.
		mView.showMessage("支付中...");
	}

	@Override
	public void rechargeWallet(Map<String, Object> param) {
		// Type 227: on success the reply is parsed as WechatPay and only its prepay id reaches
		// showWalletMessage.
		ApiRequest request = new ApiRequest(ApiUrls.paidByWxpayPath, param, mAppContext.getApiUrl(ApiPaths.apiPaidByWxpay), 227);
		mLoadManager.execute(new PostUploadDataSource(request, mAppContext), payCallback);
		mView.showMessage("");
	}

	@Override
	public void withdrawWallet(Map<String, Object> param) {
		// Type 228: on success the raw reply string goes to showWalletError unparsed; unlike the
		// other two methods, nothing is shown to the view when the request starts.
		ApiRequest request = new ApiRequest(ApiUrls.paidByAlipayPath, param, mAppContext.getApiUrl(ApiPaths.apiPaidByAlipay), 228);
		mLoadManager.execute(new PostUploadDataSource(request, mAppContext), payCallback);
	}

	/**
	 * Keeps the last loaded string; value starts null, so isEmpty is true only until the first
	 * delivery.
	 */
	private com.shizhefei.mvc.IDataAdapter<String> walletCache = new com.shizhefei.mvc.IDataAdapter<String>() {
		String value;

		@Override
		public void notifyDataChanged(String s, boolean b) {
			value = s;
			// The whole string is parsed again on every delivery, and the boolean flag is not
			// used.
			mView.showWalletInfo(WalletInfo.getDetail(s));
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
	private com.shizhefei.task.ICallback<String> payCallback = new com.shizhefei.task.ICallback<String>() {
		@Override
		public void onPreExecute(Object param) {
			PostUploadDataSource s = (PostUploadDataSource) param;
		}

		@Override
		public void onProgress(Object param, int refreshOrLoadmore, long total, long curPos, Object data) {}

		@Override
		public void onPostExecute(Object param, com.shizhefei.task.Code type, Exception e, String value) {
			// The view can be detached before a request finishes; returning here keeps the
			// callback from touching a null view.
			if(mView == null) {
				return;
			}
			PostUploadDataSource s = (PostUploadDataSource) param;
			mView.hideLoading();
			switch (type) {
				case SUCCESS:
					// The type tag set when the request was built picks the view method; a
					// successful reply with any other tag reaches no view method.
					switch (s.getRequest().getType()){
						case 226:
							mView.onWalletPaid();
							break;
						case 227:
							mView.showWalletMessage(WechatPay.getDetail(value).getPrepayId());
							break;
						case 228:
							mView.showWalletError(value);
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
