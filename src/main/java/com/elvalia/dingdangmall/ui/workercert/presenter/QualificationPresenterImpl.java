/*
 * Uploads a qualification image with parameters supplied by the caller. upload compresses the file
 * with Luban. Once compression succeeds, it sends the compressed file and the given parameter map
 * as a request tagged 145 through the load manager. uploadCallback hides loading and toasts any
 * exception message. It calls onUploadSuccess only for a successful request with that tag. Unlike
 * the avatar and ID card uploads, this presenter adds no user id or other entries of its own to
 * param.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.QualificationContract;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QualificationPresenterImpl extends BasePresenter<QualificationContract.QualificationView> implements QualificationContract.QualificationPresenter{

    public QualificationPresenterImpl(AppContext app){
        mAppContext = app;
    }

    @Override
    public void upload(File file, final Map<String, Object> param) {
        me.shaohui.advancedluban.Luban.compress(mAppContext, file)
                .setMaxSize(512)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(4)
                .launch(new me.shaohui.advancedluban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The uploading message appears as compression begins.
                        mView.showMessage("正在上传...");
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        Map<String, File> fileMap = new HashMap<>();
                        // Single-entry map keyed by the compressed file's name.
                        fileMap.put(compressFile.getName(), compressFile);
                        // Type 145 tags the request so that uploadCallback can recognise its
                        // result.
                        ApiRequest apiRequest = new ApiRequest(ApiUrls.updateSkillCertPath, param, mAppContext.getApiUrl(ApiPaths.apiUpdateSkillCert), fileMap, 145);
                        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), uploadCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure ends with a toast and hidden loading. No request is
                        // sent and the view gets no callback.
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
            // The callback returns at once when no view is attached.
            if (mView == null){
                return;
            }
            PostUploadDataSource dataSource = (PostUploadDataSource) target;
            mView.hideLoading();
            switch (type){
                case EXCEPTION:
                    // A request failure only toasts the exception message; the view receives no
                    // failure callback.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    // onUploadSuccess fires only when the finished request carries the 145 tag.
                    if (dataSource.getRequest().getType() == 145){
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
