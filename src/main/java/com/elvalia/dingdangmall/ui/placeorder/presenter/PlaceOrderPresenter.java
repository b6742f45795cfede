/*
 * Drives the place-order screen: loading order info, wallet and coupons, creating orders, fetching
 * payment parameters and cancelling. submitOrder uses a refreshable page load whose adapter parses
 * AddOrderInfo. Every other method posts one request through the inherited load manager to the
 * shared orderCallback, tagged with an integer type that the callback switches on. The three
 * order-creating calls (153, 230, 235) all end in showOrderId, and the cancel call (177) ends in
 * onOrderCancelled. Requests 171, 167 and 170 have no success branch, so their completion only
 * hides loading.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.AddOrderInfo;
import com.elvalia.dingdangmall.model.CleaningOrderId;
import com.elvalia.dingdangmall.model.CouponAll;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.OrderContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class PlaceOrderPresenter extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {

	public PlaceOrderPresenter(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}

	/**
	 * Keeps the last raw response. isEmpty is true until bind runs, and each bind replaces the
	 * value and renders it.
	 */
	private IDataAdapter<String> listLoader = new IDataAdapter<String>() {
		String cachedValue;
		@Override
		public void notifyDataChanged(String value, boolean isFromCache) {
			bind(value, isFromCache);
		}

		@Override
		public String getData() {
			return getCachedValue();
		}

		public void bind(String value, boolean isFromCache) {
			this.cachedValue = value;
			mView.showAddOrderInfo(AddOrderInfo.getDetail(value));
		}

		public String getCachedValue() {
			return cachedValue;
		}

		@Override
		public boolean isEmpty() {
			return cachedValue == null;
		}
	};


	@Override
	public void submitOrder(String userId) {
		Map<String, Object> values = new HashMap<>();
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		// The userId argument is sent under the category key; the user id itself comes from
		// UserSession.
		values.put("category", userId);
		mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getAddOrderInfoPath,values, mAppContext.getApiUrl(ApiPaths.apiGetAddOrderInfo)), mAppContext);
		// The refresh view comes from getContainer, and each call builds a new refresher.
		mRefresher = new MVCNormalHelper<>(mView.getContainer());
		mRefresher.setDataSource(mPageCallback);
		mRefresher.setAdapter(listLoader);
		mRefresher.refresh();
	}

	private ICallback<String> orderCallback = new ICallback<String>() {

		@Override
		public void onPreExecute(Object id) {

		}

		@Override
		public void onProgress(Object id, int page, long total, long pageSize, Object data) {

		}

		@Override
		public void onPostExecute(Object id, Code type, Exception error, String json) {
			// Responses that arrive after the view is gone return here and never reach the
			// detached screen.
			if (mView == null) return;
			// The task id is the PostUploadDataSource passed to execute, which gives back the
			// request type.
			PostUploadDataSource source = (PostUploadDataSource)id;
			mView.hideLoading();
			switch (type) {
				case EXCEPTION:
					// Failures of every request type share this single toast and get no per-type
					// handling.
					ToastUtil.show(mAppContext, error.getMessage());
					break;
				case SUCCESS:
					//按请求类型处理结果
					switch (source.getRequest().getType()) {
						case 70:
							mView.showWalletInfo(WalletInfo.getDetail(json));
							break;
						case 68:
							// Type 68 passes the data list from CouponAll to showDiscounts.
							mView.showDiscounts(CouponAll.getAll(json).getData());
							break;
						case 153:
						case 230:
						case 235:
							// Responses from addOrder, packageAddOrder and userAddSkillOrder share
							// one parser and one view call.
							mView.showOrderId(CleaningOrderId.getDetail(json));
							break;
						case 177:
							mView.onOrderCancelled();
							break;
					}
					break;
			}
		}
	};


	@Override
	public void loadOrderOptions() {
		Map<String, Object> values = new HashMap<>();
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		// Type 70 routes the wallet response to showWalletInfo.
		ApiRequest request = new ApiRequest(ApiUrls.getWalletInfoPath,values, mAppContext.getApiUrl(ApiPaths.apiGetWalletInfo), 70);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
		mView.showMessage("");
	}

	@Override
	public void createOrder(Map<String, Object> fileToken) {
		// The caller's map is posted unchanged as the request body. Type 171 has no success case,
		// so only hideLoading follows. Unlike the other calls, this one passes fixed non-empty
		// text to showMessage.
		ApiRequest request = new ApiRequest(ApiUrls.orderPayByWalletPath,fileToken, mAppContext.getApiUrl(ApiPaths.apiOrderPayByWallet), 171);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
		mView.showMessage("\u652f\u4ed8\u4e2d...");
	}

	@Override
	public void updateOrder(Map<String, Object> payType) {
		// The caller supplies the whole body, and the type 167 response is not parsed here.
		ApiRequest request = new ApiRequest(ApiUrls.getWxPrepayIdPath,payType, mAppContext.getApiUrl(ApiPaths.apiSkillGetWxPrepayId), 167);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
		mView.showMessage("");
	}

	@Override
	public void calculateOrder(Map<String, Object> total) {

		// This call, type 170, queues the request without calling showMessage first.
		ApiRequest request = new ApiRequest(ApiUrls.alipayParamsSkillPath,total, mAppContext.getApiUrl(ApiPaths.apiAlipayParametAlt), 170);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
	}

	@Override
	public void submitOrderWithPayment(String duration, String number) {
		Map<String, Object> values = new HashMap<>();
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		values.put("amount", number);
		values.put("useIndustry", duration);
		// duration goes out under the useIndustry key and number under the amount key; the type 68
		// result feeds showDiscounts.
		ApiRequest request = new ApiRequest(ApiUrls.getMyCouponsListPath,values, mAppContext.getApiUrl(ApiPaths.apiGetMyCouponsList), 68);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
	}

	@Override
	public void applyCoupon(Map<String, Object> startTime) {
		// applyCoupon, applyWallet and confirmOrder differ only in endpoint and type. All three
		// post the caller's map and end in showOrderId.
		ApiRequest request = new ApiRequest(ApiUrls.addOrderPath,startTime, mAppContext.getApiUrl(ApiPaths.apiAddorder), 153);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
		mView.showMessage("");
	}

	@Override
	public void applyWallet(Map<String, Object> reqSkillNum) {
		ApiRequest request = new ApiRequest(ApiUrls.packageAddOrderPath,reqSkillNum, mAppContext.getApiUrl(ApiPaths.apiAddorderAlt), 230);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
		mView.showMessage("");
	}

	@Override
	public void confirmOrder(Map<String, Object> skillSubId) {
		ApiRequest request = new ApiRequest(ApiUrls.userAddSkillOrderPath,skillSubId, mAppContext.getApiUrl(ApiPaths.apiUserAddSkillOrder), 235);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
		mView.showMessage("");
	}

	@Override
	public void queryOrder(String orderId) {
		Map<String, Object> values = new HashMap<>();
		values.put("orderId", orderId);
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		// The reason is fixed text, not a caller value. This call shares its endpoint and type 177
		// with CancelOrderPresenter.submitTextPair, but here success calls onOrderCancelled.
		values.put("reason", "选定的技师已被其他订单占用了");
		ApiRequest request = new ApiRequest(ApiUrls.cancelSkillOrderPath,values, mAppContext.getApiUrl(ApiPaths.apiCancelOrderAlt), 177);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), orderCallback);
		mView.showMessage("");
	}
}
