/*
 * Submits a personal certification. submit first compresses the front and back ID photos with
 * Luban. It then uploads the compressed files, together with the name, the card number and the
 * logged-in user id, as a request tagged with type 66. The shared callback picks up the reply,
 * hides the loading state and, for type 66 only, shows a toast and reports success to the view. If
 * compression fails, onError ends the flow and nothing is uploaded.
 */
package com.elvalia.dingdangmall.ui.businesscert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertPayContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class PayPresenterImpl extends BasePresenter<CertPayContract.PayView> implements CertPayContract.PayPresenter {

    /**
     * Receives the result of every upload this presenter starts through mLoadManager. Only
     * onPostExecute acts on it.
     */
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
            // Returns before any UI work when no view is set, so neither hideLoading nor any toast
            // is reached.
            if (mView == null){
                return;
            }
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource)dataSource;
            mView.hideLoading();
            switch (type){
                case SUCCESS:
                    // The request's type tells which request finished. Only 66, the tag that
                    // submit gives, is handled; a success with any other type hides loading and
                    // does nothing more.
                    switch (postUploadDataSource.getRequest().getType()){
                        case 66:
                            ToastUtil.show(mAppContext,"上传成功");
                            mView.onSuccess();
                            break;
                    }
                    break;
                case EXCEPTION:
                    // Shows the exception's own message as the toast. Codes other than SUCCESS and
                    // EXCEPTION only hide loading.
                    ToastUtil.show(mAppContext,exception.getMessage());
                    break;
            }
        }
    };


    /**
     * The context is kept for toasts, the session lookup, the API URL and the compressor.
     */
    public PayPresenterImpl(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void submit(String name, String cardId, String front, String back) {
        // The list holds the front photo first and the back photo second.
        List<File> files = new ArrayList<>();
        files.add(new File(front));
        files.add(new File(back));
        Luban.compress(mAppContext,files)
                .setMaxSize(512)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(4)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        // The message shown here is cleared later, either by hideLoading in the
                        // callback or by onError.
                        mView.showMessage("正在上传...");
                    }

                    @Override
                    public void onSuccess(List<File> files) {
                        //压缩成功后调用，返回压缩后的图片文件和对应的图片
                        Map<String, Object> params = new HashMap();
                        params.put("userName", name);
                        params.put("certificateNo",cardId);
                        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
                        Map<String,File> fileMap = new HashMap<>();
                        // The files are keyed by name. If both compressed files had the same name,
                        // the loop's reverse order means the front file is put last and replaces
                        // the back one, so only one file would be uploaded.
                        for (int i = files.size() - 1; i >= 0; i--) {
                            fileMap.put(files.get(i).getName(),files.get(i));
                        }
                        // Tagging the request with 66 is what lets the callback's SUCCESS branch
                        // recognise it.
                        ApiRequest request = new ApiRequest(ApiUrls.personalCertPath, params,
                                mAppContext.getApiUrl(ApiPaths.apiPersonalCert), fileMap,66);
                        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Compression failed, so no request is made. Loading is hidden here
                        // because the callback will never run.
                        ToastUtil.show(mAppContext,"上传失败");
                        mView.hideLoading();
                    }
                });
    }
}
