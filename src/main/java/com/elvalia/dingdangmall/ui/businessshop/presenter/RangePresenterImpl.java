/*
 * Loads, updates and deletes the user's ranges. load posts the login user id through a paged data
 * source wired into an MVCNormalHelper on the view's container. Its results reach the view through
 * rangeSource as parsed Range lists. submitRange and deleteRange post through mLoadManager to
 * rangeCallback. A success for either of their tags, 116 or 117, calls refresh().
 */
package com.elvalia.dingdangmall.ui.businessshop.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.Range;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.contract.RangeContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class RangePresenterImpl extends BasePresenter<RangeContract.RangeView>
		implements RangeContract.RangePresenter {

	public RangePresenterImpl(AppContext appContext) {
		mAppContext = appContext;
	}

	@Override
	public void load() {
		Map<String, Object> params = new HashMap<>();
		params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getServiceRadiusPath,
				params, mAppContext.getApiUrl(ApiPaths.apiGetServiceRadius)), mAppContext);
		mRefresher = new MVCNormalHelper<>(mView.getContainer());
		mRefresher.setDataSource(mPageCallback);
		mRefresher.setAdapter(rangeSource);
		mRefresher.refresh();
	}

	@Override
	public void submitRange(Map<String, Object> params) {
		ApiRequest request = new ApiRequest(ApiUrls.updateServiceRadiusPath,
				params, mAppContext.getApiUrl(ApiPaths.apiUpdateServiceRadius), 116);
		mLoadManager.execute(new PostUploadDataSource(request, mAppContext), rangeCallback);
		mView.showMessage("");
	}

	@Override
	public void deleteRange(String id) {
		Map<String, Object> params = new HashMap<>();
		// Tag 117 below marks a delete; rangeCallback handles it the same way as tag 116.
		params.put("id", id);
		params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		ApiRequest request = new ApiRequest(ApiUrls.deleteServiceRadiusPath,
				params, mAppContext.getApiUrl(ApiPaths.apiDeleteServiceRadius), 117);
		mLoadManager.execute(new PostUploadDataSource(request, mAppContext), rangeCallback);
		mView.showMessage("");
	}

	/**
	 * The adapter that the refresh helper feeds. It stores the raw response string and pushes the
	 * parsed Range list to the view each time notifyDataChanged runs, whether the data came from
	 * cache or not. isEmpty reports true until the first response has been stored.
	 */
	private IDataAdapter<String> rangeSource = new IDataAdapter() {

		String data;

		@Override
		public void notifyDataChanged(Object o, boolean isFromCache) {
			setData((String) o, isFromCache);
		}

		public void setData(String data, boolean b) {
			this.data = data;
			mView.showRanges(Range.getList(data));
		}

		public String getData() {
			return data;
		}

		@Override
		public boolean isEmpty() {
			return data == null;
		}
	};

	/**
	 * Returns early when mView is null. Otherwise it hides loading, toasts the exception message
	 * on EXCEPTION, and on SUCCESS calls refresh() for tags 116 and 117 alike. Other outcomes only
	 * hide loading.
	 */
	private ICallback<String> rangeCallback = new ICallback<String>() {
		@Override
		public void onPreExecute(Object key) {
			PostUploadDataSource source = (PostUploadDataSource) key;
		}

		@Override
		public void onPostExecute(Object key, Code type, Exception e, String result) {
			if(mView == null){
				return;
			}
			PostUploadDataSource source = (PostUploadDataSource) key;
			mView.hideLoading();
			switch (type) {
				case EXCEPTION:
					ToastUtil.show(mAppContext, e.getMessage());
					break;
				case SUCCESS:
					switch (source.getRequest().getType()) {
						case 116:
						case 117:
							refresh();
							break;
					}
					break;
			}
		}

		@Override
		public void onProgress(Object key,int type,long objectSize,long sumSize,Object value) {
		}

	};
}
