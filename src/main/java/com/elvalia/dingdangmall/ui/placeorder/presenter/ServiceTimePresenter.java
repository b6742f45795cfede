/*
 * Lists a user's service records and handles choosing and saving a service time. bindTimeList
 * hands a caller-owned adapter to a refreshable page load, so rendering of that list stays inside
 * the adapter. selectServicedTime (type 173) and confirmServicedTime (type 175) post single
 * requests to the shared callback. That callback shows the parsed CleaningServicedTime or reports
 * the time change. All three methods read the inherited view, context and loaders.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CleaningServicedTime;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.ServicedTimeContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceTimePresenter extends BasePresenter<ServicedTimeContract.ServicedTimeView> implements ServicedTimeContract.ServicedTimePresenter {

	public ServiceTimePresenter(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}


	@Override
	public void bindTimeList(CommonAdapter pageAdapter, String id) {
		Map<String, Object> values = new HashMap<>();
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		// The id argument is sent under the category key, alongside the logged-in user id.
		values.put("category", id);
		mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.skillServerMePath,values, mAppContext.getApiUrl(ApiPaths.apiSkillServerMe)), mAppContext);
		// Each call builds a new refresher that replaces the previous one, and the given adapter
		// receives the loaded data directly.
		mRefresher = new MVCNormalHelper<>(mView.getContainer());
		mRefresher.setDataSource(mPageCallback);
		mRefresher.setAdapter(pageAdapter);
		mRefresher.refresh();

	}

	private ICallback<String> serviceTimeCallback = new ICallback<String>() {

		@Override
		public void onPreExecute(Object id) {

		}

		@Override
		public void onProgress(Object id, int page, long total, long pageSize, Object data) {

		}

		@Override
		public void onPostExecute(Object id, Code type, Exception error, String json) {
			// Results that arrive after the view has detached are discarded.
			if (mView == null) return;
			PostUploadDataSource source = (PostUploadDataSource)id;
			mView.hideLoading();
			switch (type) {
				case EXCEPTION:
					// Errors for both request types give the same toast and no view callback.
					ToastUtil.show(mAppContext, error.getMessage());
					break;
				case SUCCESS:
					switch (source.getRequest().getType()) {
						case 173:
							//服务时间選擇
							mView.showServicedTime(CleaningServicedTime.getDetail(json));
							break;
						case 175:
							// A successful order time change calls onOrderTimeChanged on the view.
							mView.onOrderTimeChanged();
							break;
					}
					break;
			}
		}
	};


	//服务时间選擇
	@Override
	public void selectServicedTime(String id, String genre, String categoryId) {
		Map<String, Object> values = new HashMap<>();
		// genre is sent under the startTime key and categoryId under the serviceTime key.
		values.put("skillId", id);
		values.put("startTime", genre);
		values.put("serviceTime", categoryId);
		ApiRequest request = new ApiRequest(ApiUrls.skillServiceTimePath,values, mAppContext.getApiUrl(ApiPaths.apiSkillServiceTime), 173);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), serviceTimeCallback);
		mView.showMessage("");
	}

	//提交订单的服务时间
	@Override
	public void confirmServicedTime(String orderId, String startTime, String endTime, String receiverId) {
		Map<String, Object> values = new HashMap<>();
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		values.put("orderId", orderId);
		values.put("startTime", startTime);
		// endTime goes out under the serviceTime key, the same key selectServicedTime uses.
		values.put("serviceTime", endTime);
		values.put("receiverId", receiverId);
		ApiRequest request = new ApiRequest(ApiUrls.changeOrderInfoPath,values, mAppContext.getApiUrl(ApiPaths.apiChangeOrderInfo), 175);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), serviceTimeCallback);
		mView.showMessage("");
	}
}
