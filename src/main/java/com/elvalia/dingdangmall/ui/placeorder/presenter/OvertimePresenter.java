/*
 * Supplies an order-extension screen with two kinds of data. submitOvertime runs a refreshable
 * post, and the in-memory adapter parses its JSON response into strings. loadOvertime posts a
 * request with no parameters, tagged 254. On success the callback shows the parsed Overtime; on
 * failure it calls onOvertimeLoadFailed after the error toast. The constructor must set the
 * context before either call, because both build their URLs from it.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.Overtime;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.OvertimeContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class OvertimePresenter extends BasePresenter<OvertimeContract.OvertimeView> implements OvertimeContract.OvertimePresenter {

	@Override
	public void submitOvertime(String regionId, String duration, String reqSkillNum, String skillId) {
		Map<String, Object> values = new HashMap<>();
		values.put("regionId", regionId);
		values.put("duration", duration);
		values.put("reqSkillNum", reqSkillNum);
		values.put("skillId", skillId);
		// The four arguments go out unchanged as string fields. Each call replaces the inherited
		// data source and refresher, which are built around the view's container.
		mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getTimePath,values, mAppContext.getApiUrl(ApiPaths.apiGetTime)), mAppContext);
		mRefresher = new MVCNormalHelper<>(mView.getContainer());
		mRefresher.setDataSource(mPageCallback);
		mRefresher.setAdapter(listLoader);
		mRefresher.refresh();
	}

	public OvertimePresenter(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}

	private IDataAdapter<String> listLoader = new IDataAdapter<String>() {
		// Stays null until the first response arrives, so isEmpty reports true and the helper
		// treats the screen as having no data.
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
			// The response must be a JSON array of strings; each element becomes one option passed
			// to showOccupiedTimes.
			mView.showOccupiedTimes(JSON.parseArray(value,String.class));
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
	public void loadOvertime() {
		// The request posts an empty map, so only the endpoint determines the result.
		HashMap<String, Object> values = new HashMap<>();
		ApiRequest request = new ApiRequest(ApiUrls.getOverTimeAmountPath,values, mAppContext.getApiUrl(ApiPaths.apiGetOverTimeAmount), 254);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), overtimeCallback);
		mView.showMessage("");
	}

	private ICallback<String> overtimeCallback = new ICallback<String>() {

		@Override
		public void onPreExecute(Object id) {

		}

		@Override
		public void onProgress(Object id, int page, long total, long pageSize, Object data) {

		}

		@Override
		public void onPostExecute(Object id, Code type, Exception error, String json) {
			if (mView == null) return;
			PostUploadDataSource source = (PostUploadDataSource)id;
			mView.hideLoading();
			switch (type) {
				case EXCEPTION:
					ToastUtil.show(mAppContext, error.getMessage());
					// The toast has already shown the error message, so a failed 254 request gives
					// both a toast and onOvertimeLoadFailed.
					switch (source.getRequest().getType()) {
						case 254:
							mView.onOvertimeLoadFailed();
							break;
					}
					break;
				case SUCCESS:
					switch (source.getRequest().getType()) {
						case 254:
							mView.showOvertime(Overtime.getDetail(json));
							break;
					}
					break;
			}
		}
	};



}
