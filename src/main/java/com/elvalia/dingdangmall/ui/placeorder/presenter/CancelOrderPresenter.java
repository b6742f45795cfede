/*
 * Sends order-cancellation requests for a text-entry screen and routes their results back to the
 * view. Both submit methods build a parameter map that includes the logged-in user id and post it
 * through the inherited load manager. They share one callback, which tells the two requests apart
 * by the integer type given to each ApiRequest: 179 for the cancel-log call and 177 for the
 * cancel-with-reason call.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CancelInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.TextContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class CancelOrderPresenter extends BasePresenter<TextContract.TextView2> implements TextContract.TextPresenter {

	public CancelOrderPresenter(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}

	@Override
	public void submitText(String regionId) {
		// The argument named regionId is sent under the orderId key.
		Map<String, Object> values = new HashMap<>();
		values.put("orderId", regionId);
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		ApiRequest request = new ApiRequest(ApiUrls.cancelOrderLogPath,values, mAppContext.getApiUrl(ApiPaths.apiCancelOrderLog), 179);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), cancelCallback);
		// The view gets an empty-text message once the task is queued; hideLoading runs later in
		// onPostExecute.
		mView.showMessage("");
	}


	private ICallback<String> cancelCallback = new ICallback<String>() {

		@Override
		public void onPreExecute(Object id) {

		}

		@Override
		public void onProgress(Object id, int page, long total, long pageSize, Object data) {

		}

		@Override
		public void onPostExecute(Object id, Code type, Exception error, String json) {
			// Results that arrive after the view is detached are dropped before the cast or any
			// view call.
			if (mView == null) return;
			// The id passed back is the data source given to execute, so the cast recovers the
			// request and its type.
			PostUploadDataSource source = (PostUploadDataSource)id;
			mView.hideLoading();
			// Any Code other than EXCEPTION or SUCCESS only hides loading.
			switch (type) {
				case EXCEPTION:
					ToastUtil.show(mAppContext, error.getMessage());
					break;
				case SUCCESS:
					//按请求类型处理结果
					switch (source.getRequest().getType()) {
						case 179:
							// Type 179 parses the JSON into CancelInfo and passes its text to
							// showTextError.
							mView.showTextError(CancelInfo.getDetail(json).getStr());
							break;
						case 177:
							mView.getRefreshLayout2();
							break;
					}
					break;
			}
		}
	};


	@Override
	public void submitTextPair(String first, String second) {
		Map<String, Object> values = new HashMap<>();
		values.put("orderId", first);
		values.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		values.put("reason",second);
		// Type 177 makes the callback call getRefreshLayout2 on success without parsing the
		// response.
		ApiRequest request = new ApiRequest(ApiUrls.cancelSkillOrderPath,values, mAppContext.getApiUrl(ApiPaths.apiCancelOrderAlt), 177);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), cancelCallback);
		mView.showMessage("");
	}
}
