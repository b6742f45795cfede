/*
 * Uploads an ID card number with its front and back photos. upload compresses both images together
 * with Luban. When all are compressed, it builds a request with the card number, the logged-in
 * user id and a file map, tags it 147, and hands it to the load manager. uploadCallback hides
 * loading and toasts any error. On a success with that tag, it shows a success toast and calls
 * onUploadSuccess.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.IdCardContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdCardPresenterImpl extends BasePresenter<IdCardContract.IdCardView> implements IdCardContract.IdCardPresenter{

    public IdCardPresenterImpl(AppContext app){
        mAppContext = app;
    }

    @Override
    public void upload(String idCardNo, String idCardFrontPath, String idCardBackPath) {
        List<File> fileList = new ArrayList<>();
        // Front is added before back. A null path makes the File constructor throw a
        // NullPointerException before any compression starts.
        fileList.add(new File(idCardFrontPath));
        fileList.add(new File(idCardBackPath));
        me.shaohui.advancedluban.Luban.compress(mAppContext, fileList)
                .setMaxSize(500)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(4)
                .launch(new me.shaohui.advancedluban.OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        // The uploading message appears as compression begins, before any request
                        // is built.
                        mView.showMessage("正在上传...");
                    }

                    @Override
                    public void onSuccess(List<File> compressFileList) {
                        Map<String, Object> param = new HashMap<>();
                        // idCardNo is the method parameter. It is effectively final, which is what
                        // lets this listener capture it.
                        param.put("idCardNo", idCardNo);
                        param.put("loginUserId", UserSession.getLoginUserId(mAppContext));
                        Map<String, File> fileMap = new HashMap<>();
                        // The loop walks from last to first, with file names as keys. For a list
                        // [a.jpg, a.jpg], the later put, which is the first list entry, replaces
                        // the other, so only one image is sent.
                        for (int i = compressFileList.size() - 1; i >= 0; i--){
                            File compressFile = compressFileList.get(i);
                            fileMap.put(compressFile.getName(), compressFile);
                        }
                        // Type 147 tags the request so that uploadCallback can match its result.
                        ApiRequest apiRequest = new ApiRequest(ApiUrls.upCertInfoPath, param, mAppContext.getApiUrl(ApiPaths.apiUpCertInfo), fileMap, 147);
                        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), uploadCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure stops here. No request is sent and onUploadSuccess
                        // is not called.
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
            // The callback returns at once when no view is attached, since hideLoading and the
            // view callbacks need one.
            if (mView == null){
                return;
            }
            PostUploadDataSource dataSource = (PostUploadDataSource) target;
            mView.hideLoading();
            switch (type){
                case EXCEPTION:
                    // A failed request only toasts the exception message; the view gets no failure
                    // callback.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // The success toast and onUploadSuccess fire only for the request tagged 147.
                    if (dataSource.getRequest().getType() == 147){
                        ToastUtil.show(mAppContext, "上传成功");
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
