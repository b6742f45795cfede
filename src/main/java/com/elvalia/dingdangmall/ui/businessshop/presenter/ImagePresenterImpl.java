/*
 * Uploads and deletes images for the view. An upload first compresses the chosen file on the
 * device, then posts the compressed file together with the login user id. A delete posts the image
 * id together with the login user id. Both requests run through mLoadManager and report to the one
 * shared uploadCallback. That callback tells them apart by the request type tag, 57 for upload and
 * 58 for delete, and turns a successful upload's response into the image list the view shows.
 */
package com.elvalia.dingdangmall.ui.businessshop.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.ImageInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.contract.ImageContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImagePresenterImpl extends BasePresenter<ImageContract.ImageView2>
		implements ImageContract.ImagePresenter {
	/**
	 * Stores the AppContext used for the compressor, the session user id, the API URLs and the
	 * toasts. The mView and mLoadManager fields are inherited from BasePresenter.
	 */
	public ImagePresenterImpl(AppContext appContext) {
		mAppContext = appContext;
	}

	@Override
	public void uploadImage(String path) {
		File file = new File(path);
		// The file is compressed first; only the file handed to onSuccess(File) below is sent, never
		// the one at the given path.
		me.shaohui.advancedluban.Luban.compress(mAppContext, file)
				.setMaxSize(512)
				.setMaxHeight(1920)
				.setMaxWidth(1080)
				.putGear(4)
				.launch(new me.shaohui.advancedluban.OnCompressListener() {
					@Override
					public void onStart() {
						mView.showMessage("正在上传...");
					}

					@Override
					public void onSuccess(File file) {
						Map<String, File> files = new HashMap<>();
						// The compressed file is keyed by its own file name in the upload map.
						files.put(file.getName(), file);
						Map<String, Object> params = new HashMap<>();
						params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
						// Type tag 57 marks this request, so uploadCallback parses the response
						// into ImageInfo items and passes them to showImages.
						ApiRequest request = new ApiRequest(ApiUrls.addBackWallImgPath,
								params, mAppContext.getApiUrl(ApiPaths.apiAddBackWallImg), files, 57);
						mLoadManager.execute(new PostUploadDataSource(request, mAppContext), uploadCallback);
					}

					@Override
					public void onError(Throwable throwable) {
						ToastUtil.show(mAppContext, "上传失败");
						mView.hideLoading();
					}
				});
	}

	@Override
	public void deleteImage(String imageId) {
		Map<String, Object> params = new HashMap<>();
		params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
		params.put("imgId", imageId);
		// Type tag 58 marks a delete, which uploadCallback answers with onDeleteSuccess instead of
		// a list.
		ApiRequest request = new ApiRequest(ApiUrls.deleteBackWallImgPath,
				params, mAppContext.getApiUrl(ApiPaths.apiDeleteBackWallImg), 58);
		mLoadManager.execute(new PostUploadDataSource(request, mAppContext), uploadCallback);
		mView.showMessage("正在上传...");
	}

	/**
	 * Shared by upload and delete. It returns at once when mView is null. Otherwise it hides
	 * loading, toasts the exception message on EXCEPTION, and on SUCCESS dispatches on the request
	 * type tag. Any other Code value or unknown tag only hides loading.
	 */
	private ICallback<String> uploadCallback = new ICallback<String>() {
		@Override
		public void onPreExecute(Object key) {

		}

		@Override
		public void onPostExecute(Object key, Code type, Exception e, String result) {
			if (mView == null) {
				return;
			}
			// The key is cast back to the PostUploadDataSource handed to execute, so the
			// ApiRequest type tag can be read from it.
			PostUploadDataSource source = (PostUploadDataSource) key;
			mView.hideLoading();
			switch (type) {
				case EXCEPTION:
					ToastUtil.show(mAppContext, e.getMessage());
					break;
				case SUCCESS:
					switch (source.getRequest().getType()) {
						case 57: {
							mView.showImages(ImageInfo.getList(result));
							break;
						}
						case 58: {
							mView.onDeleteSuccess();
							break;
						}
					}
					break;
			}
		}

		@Override
		public void onProgress(Object key, int type, long objectSize, long sumSize, Object value) {

		}
	};
}
