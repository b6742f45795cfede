/*
 * Compresses local images and posts them with form parameters, either to the check endpoint or to
 * the order endpoint. Each public upload method turns the non-empty paths into files and skips
 * compression when none remain. Otherwise it lets Luban shrink them and, from Luban's success
 * callback, calls the matching submit method, which builds a name-keyed file map and queues the
 * request with tag 160 or 161. uploadCallback hides loading and reports success for either tag
 * through onUploadSuccess, so the view cannot tell which upload finished.
 */
package com.elvalia.dingdangmall.ui.order.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.ImageUploadContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class ImageUploadPresenter extends BasePresenter<ImageUploadContract.View2> implements ImageUploadContract.Presenter {

    public ImageUploadPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void uploadCheckImages(final Map<String, Object> params, final List<String> imagePaths) {
        // Paths equal to the empty string are dropped, so ["a.jpg", "", "b.jpg"] gives two files;
        // entries must not be null, because equals is called on each one.
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                files.add(new File(imagePaths.get(i)));
            }
        }
        // With no files left, the request is sent at once with an empty file map, so Luban's
        // onStart never runs and showMessage is not called on this path.
        if (files.size() == 0) {
            submitCheckImages(params, files);
            return;
        }
        // Compression caps the height at 1920 and the width at 1080 and also applies the size
        // limit and gear setting given here; the compressed output list, not the original files,
        // is what gets uploaded.
        Luban.compress(mAppContext, files).setMaxSize(500).setMaxHeight(1920).setMaxWidth(1080).putGear(4)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        mView.showMessage("");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        submitCheckImages(params, fileList);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A compression failure ends the flow here: nothing is uploaded, and the
                        // loading state shown in onStart is hidden.
                        ToastUtil.show(mAppContext, "上传失败");
                        mView.hideLoading();
                    }
                });
    }

    private void submitCheckImages(Map<String, Object> params, List<File> fileList) {
        Map<String, File> files = new HashMap<>();
        // Walking backwards means that when two files share a name, the one earlier in the list is
        // put last and wins; with x.jpg at indexes 0 and 2, the loop puts index 2 first and then
        // index 0, so index 0 is kept.
        for (int j = (fileList.size() - 1); j >= 0; j--) {
            files.put(fileList.get(j).getName(), fileList.get(j));        //文件
        }
        // Tag 160 lets uploadCallback recognise a check upload.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.pjOrderPath,
                params, mAppContext.getApiUrl(ApiPaths.apiPjOrder), files, 160);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), uploadCallback);
    }

    @Override
    public void uploadOrderImages(final Map<String, Object> params, final List<String> imagePaths) {
        // Uses the same filtering and empty-list shortcut as uploadCheckImages; only the submit
        // target differs.
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                files.add(new File(imagePaths.get(i)));
            }
        }
        if (files.size() == 0) {
            submitOrderImages(params, files);
            return;
        }
        Luban.compress(mAppContext, files).setMaxSize(500).setMaxHeight(1920).setMaxWidth(1080).putGear(4)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        mView.showMessage("");
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        submitOrderImages(params, fileList);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtil.show(mAppContext, "上传失败");
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Mirrors submitCheckImages but posts to the order endpoint with tag 161.
     */
    private void submitOrderImages(Map<String, Object> params, List<File> fileList) {
        Map<String, File> files = new HashMap<>();
        for (int j = (fileList.size() - 1); j >= 0; j--) {
            files.put(fileList.get(j).getName(), fileList.get(j));        //文件
        }
        ApiRequest apiRequest = new ApiRequest(ApiUrls.zpOrderPath,
                params, mAppContext.getApiUrl(ApiPaths.apiZpOrder), files, 161);
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), uploadCallback);
    }

    /**
     * Shared by both uploads; the handler acts only in onPostExecute, where a null mView skips all
     * UI work.
     */
    private ICallback<String> uploadCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object key) {        //开始请求服务器
            PostUploadDataSource pud = (PostUploadDataSource) key;
        }

        @Override
        public void onProgress(Object key, int progress, long downloadSize,
                      long totalSize, Object extra) {//提交文件时反馈进度
        }

        @Override
        public void onPostExecute(Object key, Code type,
                      Exception exception, String data) {    //得到结果
            if (mView == null) {
                return;
            }
            PostUploadDataSource pud = (PostUploadDataSource) key;
            mView.hideLoading();                                                                              //隐藏等待框
            switch (type) {
                // Upload errors show the exception message; codes other than EXCEPTION and SUCCESS
                // only hide loading.
                case EXCEPTION:                                                                                //失败
                    ToastUtil.show(mAppContext, exception.getMessage());
                    break;
                case SUCCESS:                                                                                 //成功
                    switch (pud.getRequest().getType()) {                                                      //按请求类型区分
                        case 161:
                            mView.onUploadSuccess();
                            break;
                        case 160:
                            mView.onUploadSuccess();
                            break;
                    }
                    break;
            }
        }
    };

}
