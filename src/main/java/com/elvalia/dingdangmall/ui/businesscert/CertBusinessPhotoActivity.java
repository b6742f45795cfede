/*
 * Collects a business licence photo, shows a compressed preview, and uploads the picked file
 * together with the params handed over by the previous screen. Tapping the image asks for storage
 * permission, and the "storage" event in handleEvent opens a picker for a single image.
 * onActivityResult accepts request code 9, records the path and starts compression for the
 * preview. The submit button refuses until a path exists, and onUploadSuccess then opens the
 * payment screen.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertUploadContract;
import com.elvalia.dingdangmall.ui.businesscert.presenter.UploadPresenterImpl;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 *  企业认证-上传执照
 */
public class CertBusinessPhotoActivity extends BaseNormalActivity<UploadPresenterImpl>
                implements CertUploadContract.UploadView {

    /* UI references */
    @BindView(R.id.iv_img)
    SimpleDraweeView mIvImg;
    @BindView(R.id.btn)
    Button mBtn;

    /* variables */
    private String imagePath = "";
    /**
     * Read from the intent in initData and passed unchanged to the upload.
     */
    private Map<String,Object> params;

    public static void start(Activity activity, Map<String,Object> params) {
        Intent intent = new Intent(activity, CertBusinessPhotoActivity.class);
        // The cast throws ClassCastException unless the caller's map implements Serializable, as
        // HashMap does.
        intent.putExtra("params", (Serializable) params);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // If the intent lacks the "params" extra, this stays null and upload later receives null.
        params = (Map<String, Object>) getIntent().getSerializableExtra("params");
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new UploadPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... obj) {
        // The first argument is the event tag, and only "storage" is handled, by opening a picker
        // for one image.
        switch ((String)obj[0]) {
            case "storage":
                pickImages(1);
                break;
        }
    }

    @Override
    public void onUploadSuccess() {
        // This screen is not finished, so pressing back from the payment screen returns here.
        CertBusinessPayActivity.start(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_business_photo;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {}

    @OnClick({R.id.iv_img, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                requestStoragePermission();
                break;
            case R.id.btn:
                // imagePath starts as "" and changes only in onActivityResult, so an empty value
                // means nothing has been picked yet.
                if (imagePath.equals("")) {
                    ToastUtil.show(appContext, "请添加营业执照照片！");
                } else {
                    // The upload sends the originally picked file path, not the compressed copy
                    // shown in the preview.
                    presenter.upload(params, imagePath);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 9 with RESULT_OK is handled, so a cancelled pick keeps the earlier
        // path and preview.
        if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used, and it is stored before compression, so
                // submitting works even if compression later fails.
                imagePath = paths.get(0);
                compressImage(new File(paths.get(0)));
            }
        }
    }

    /**
     * 图片压缩后显示
     */
    private void compressImage(File file) {
        // Compression feeds only the preview: it caps size at 128 and dimensions at 320 wide by
        // 480 high, and the result is never uploaded.
        Luban.compress(appContext, file).setMaxSize(128).setMaxHeight(480).setMaxWidth(320).putGear(4).launch(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                mIvImg.setController(ImageUtils.buildDraweeController(appContext, mIvImg, Uri.parse("file://" + file.getAbsolutePath()), 78, 78));
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure only a toast appears, and the picked path stays set, so the original
                // can still be uploaded.
                ToastUtil.show(appContext,"压缩失败");
            }
        });
    }
}
