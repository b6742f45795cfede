/*
 * Loads a service's detail text and its most recent buyers for a detail screen. saveDescribe runs
 * a refreshable page load, and its result lands in an in-memory adapter that parses it into
 * CleaningDescribe for the view. updateDescribe posts a single request tagged with type 257, and
 * its callback parses LastBuyer. The two paths share only the inherited view, context and load
 * helpers.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.CleaningDescribe;
import com.elvalia.dingdangmall.model.LastBuyer;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.CleaningDescribeContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class CleaningDetailPresenter extends BasePresenter<CleaningDescribeContract.CleaningDescribeView> implements CleaningDescribeContract.CleaningDescribePresenter {

	public CleaningDetailPresenter(AppContext mAppContext){
		this.mAppContext = mAppContext;
	}

	/**
	 * Holds the last raw response. The refresh helper reads isEmpty and getData from it, so it
	 * reports empty until the first response is bound.
	 */
	private IDataAdapter<String> detailLoader = new IDataAdapter<String>() {
		String cachedValue;
		@Override
		public void notifyDataChanged(String value, boolean isFromCache) {
			// The cache flag is passed on, but bind does not use it, so cached and fresh data
			// render the same way.
			bind(value, isFromCache);
		}

		@Override
		public String getData() {
			return getCachedValue();
		}

		public void bind(String value, boolean isFromCache) {
			this.cachedValue = value;
			mView.showCleaningDescribe(CleaningDescribe.getDetail(value));
		}

		public String getCachedValue() {
			return cachedValue;
		}

		@Override
		public boolean isEmpty() {
			return cachedValue == null;
		}
	};

	//加载服务详情
	@Override
	public void saveDescribe(String name, String detail) {
		Map<String, Object> values = new HashMap<>();
		// The name argument goes out under the id key, and detail goes out under the type key.
		values.put("id", name);
		values.put("type", detail);
		mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.skillInfoPath,values, mAppContext.getApiUrl(ApiPaths.apiSkillInfo)), mAppContext);
		// Each call replaces the inherited data source and refresher, so only the latest helper
		// drives the refresh view.
		mRefresher = new MVCNormalHelper<>(mView.getRefreshLayout2());
		mRefresher.setDataSource(mPageCallback);
		mRefresher.setAdapter(detailLoader);
		// refresh starts the load; the response reaches notifyDataChanged and then
		// showCleaningDescribe.
		mRefresher.refresh();
	}

	private ICallback<String> detailCallback = new ICallback<String>() {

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
					break;
				case SUCCESS:
					// Only type 257 has a success handler; any other result just hides loading.
					if (source.getRequest().getType() == 257) {
						mView.showLastBuyer(LastBuyer.getDetail(json));
					}
					break;
			}
		}
	};


	//获取最近购买者
	@Override
	public void updateDescribe(String dataReady, String skillId) {
		Map<String, Object> values = new HashMap<>();
		// dataReady is sent under the skillId key, and the skillId argument is sent under the type
		// key.
		values.put("skillId", dataReady);
		values.put("type", skillId);
		ApiRequest request = new ApiRequest(ApiUrls.getLastBuyerPath,values, mAppContext.getApiUrl(ApiPaths.apiGetLastBuyer), 257);
		this.mLoadManager.execute(new PostUploadDataSource(request, mAppContext), detailCallback);
	}
}
