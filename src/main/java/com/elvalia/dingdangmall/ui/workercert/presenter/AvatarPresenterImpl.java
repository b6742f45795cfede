/*
 * Uploads an avatar image to the face check endpoint. upload first compresses the file with Luban.
 * When compression succeeds, its callback builds a multipart request with the logged-in user id
 * and the compressed file, tagged with type 201. The inherited load manager runs the request and
 * reports to uploadCallback, which hides loading and tells the view of success or failure. The
 * type tag is checked in the callback, so only results carrying it drive the view.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.AvatarContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AvatarPresenterImpl extends BasePresenter<AvatarContract.AvatarView>
        implements AvatarContract.AvatarPresenter{

    public AvatarPresenterImpl(AppContext app){
        mAppContext = app;
    }

    @Override
    public void upload(File file) {
        // The user id is read once, before compression starts, and the listener captures this map
        // for later use.
        final Map<String, Object> param = new HashMap<>();
        param.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Compression reports back through the listener, and the request is sent only from
        // onSuccess, so a failed compression uploads nothing.
        me.shaohui.advancedluban.Luban.compress(mAppContext, file)
                .setMaxSize(512)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(4)
                .launch(new me.shaohui.advancedluban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The uploading message appears as compression begins, before any request
                        // exists.
                        mView.showMessage("正在上传...");
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        Map<String, File> fileMap = new HashMap<>();
                        // The compressed file's own name is the only key, so exactly one file
                        // entry is sent.
                        fileMap.put(compressFile.getName(), compressFile);
                        // Type 201 tags this request so that uploadCallback can recognise its
                        // result.
                        ApiRequest apiRequest = new ApiRequest(ApiUrls.checkFacePath, param, mAppContext.getApiUrl(ApiPaths.apiCheckFace), fileMap, 201);
                        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), uploadCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure ends here. No request is made, and the view gets
                        // only a toast and hidden loading, with no onUploadFailed call.
                        ToastUtil.show(mAppContext, "上传失败");
                        mView.hideLoading();
                    }
                });

    }

    private com.shizhefei.task.ICallback<String> uploadCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object target) {
            PostUploadDataSource dataSource = (PostUploadDataSource) target;
        }

        @Override
        public void onPostExecute(Object target, com.shizhefei.task.Code type, Exception e, String data) {
            // The callback returns at once when no view is attached, since the result would have
            // nowhere to go.
            if (mView == null){
                return;
            }
            PostUploadDataSource dataSource = (PostUploadDataSource) target;
            mView.hideLoading();
            switch (type){
                case EXCEPTION:
                    // A failed request toasts the exception message and, for a type-201 request,
                    // reports onUploadFailed to the view.
                    ToastUtil.show(mAppContext, e.getMessage());
                    if (dataSource.getRequest().getType() == 201){
                        mView.onUploadFailed();
                    }
                    break;
                case SUCCESS:
                    if (dataSource.getRequest().getType() == 201){
                        mView.onUploadSuccess();
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object target, int count, long fileCount, long completedFileCount, Object data) {

        }

    };
}
