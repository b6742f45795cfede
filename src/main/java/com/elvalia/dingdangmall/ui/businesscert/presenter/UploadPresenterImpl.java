/*
 * Compresses one image with Luban and posts it, with caller-supplied parameters, to the company
 * certification endpoint. upload builds the File and sets compression limits. In the compression
 * listener it wraps the output file in a map keyed by file name and sends an ApiRequest of type 67
 * through mLoadManager. The shared callback shows a success toast and notifies the view for type
 * 67, and shows the exception message as a toast on failure. If compression fails, no request is
 * sent; a failure toast is shown and loading is hidden.
 */
package com.elvalia.dingdangmall.ui.businesscert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertUploadContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.shaohui.advancedluban.Luban;

public class UploadPresenterImpl extends BasePresenter<CertUploadContract.UploadView> implements CertUploadContract.UploadPresenter {

    private ICallback<String> callback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object dataSource) {
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource)dataSource;
        }

        @Override
        public void onProgress(Object dataSource, int oldStatus, long loadingProgress, long maxProgress, Object object) {

        }

        @Override
        public void onPostExecute(Object dataSource, Code type, Exception exception, String data) {
            // Results that arrive while mView is null are dropped, so no toast is shown either.
            if (mView == null){
                return;
            }
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource)dataSource;
            mView.hideLoading();
            switch (type){
                case SUCCESS:
                    switch (postUploadDataSource.getRequest().getType()){
                        // 67 is the type code upload sets; a successful result with any other code
                        // only hides loading.
                        case 67:
                            ToastUtil.show(mAppContext,"上传成功");
                            mView.onUploadSuccess();
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(mAppContext,exception.getMessage());
                    break;
            }
        }
    };


    public UploadPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void upload(Map<String, Object> params, String imagePath) {
        File imageFile = new File(imagePath);
        // Caps the compressed output at max size 500 in the library's units, 1920 pixels high and
        // 1080 wide; compression runs before any network call.
        Luban.compress(mAppContext, imageFile)
                .setMaxSize(500)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(4)
                .launch(new me.shaohui.advancedluban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        // Shows progress text as soon as compression begins; mView is not
                        // null-checked in this listener.
                        mView.showMessage("正在上传...");
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件和对应的图片
                        Map<String,File> files = new HashMap<>();
                        // Keyed by the compressed file's name, so the map holds exactly this one
                        // file.
                        files.put(file.getName(),file);
                        // params is the caller's map, captured by the listener and sent as given
                        // together with the file map.
                        ApiRequest request = new ApiRequest(ApiUrls.companyCertPath, params,
                                mAppContext.getApiUrl(ApiPaths.apiCompanyCert), files,67);
                        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On compression failure no request is made, so this hideLoading is the
                        // only place loading ends on this path.
                        ToastUtil.show(mAppContext,"上传失败");
                        mView.hideLoading();
                    }
                });
    }
}
