/*
 * Lets a worker pick one photo, crop it to a square, compress it for a preview and upload it
 * together with the form values handed in by the previous screen. Tapping the image requests
 * storage permission, and a "storage" event through handleEvent opens the picker. onActivityResult
 * sends the picked path to a crop step, then stores the crop or bitmap result in photoFile and
 * previews it. The button uploads photoFile with params, and onUploadSuccess moves on to the ID
 * step.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.workercert.contract.QualificationContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.QualificationPresenterImpl;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

public class WorkerCertPhotoActivity extends BaseNormalActivity<QualificationPresenterImpl> implements QualificationContract.QualificationView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Null until onActivityResult stores a crop output or a saved bitmap. The upload button checks
     * for null before calling the presenter. This field keeps the file from before compression;
     * only the preview uses the compressed copy.
     */
    private File photoFile;

    /**
     * Values from the earlier step. initData reads them from the intent, and they go unchanged
     * into presenter.upload.
     */
    private Map<String, Object> params;

    /**
     * The map must be Serializable for the cast on the next line. initData casts the extra back to
     * HashMap, so a map of any other Serializable type would fail there.
     */
    public static void start(Activity activity, Map<String, Object> params) {
        Intent intent = new Intent(activity, WorkerCertPhotoActivity.class);
        intent.putExtra("params", (Serializable) params);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_cert_photo;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The toolbar's navigation icon only closes this screen and uploads nothing.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkerCertPhotoActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        params = (HashMap<String, Object>) getIntent().getSerializableExtra("params");
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new QualificationPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... event) {
        // Only the first argument is read, and it must be a String. Any other event name falls
        // through and is ignored.
        switch ((String) event[0]) {
            case "storage":
                // Passes 1, which matches onActivityResult reading only the first returned path.
                pickImages(1);
                break;
        }
    }

    @OnClick({R.id.iv_head, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                requestStoragePermission();
                break;
            case R.id.btn:
                // Stops the upload until a photo has been picked, cropped or saved. The toast text
                // asks the user to add a photo.
                if (photoFile == null) {
                    ToastUtil.show(appContext, "请添加照片");
                    return;
                }
                presenter.upload(photoFile, params);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9: // images chosen in the selector
                if (resultCode == RESULT_OK) {
                    List<String> images = data.getStringArrayListExtra("select_result");
                    // Below SDK 19, but not on 17, the image goes through cropImage. Every other
                    // level, including 17, uses the Crop library with a square frame. For example,
                    // SDK 16 takes cropImage, while SDK 17 and SDK 21 take Crop.
                    if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT != 17) {
                        cropImage(Uri.fromFile(new File(images.get(0))));
                    } else {
                        // The destination name is fixed, so every crop targets the same path in
                        // the cache directory.
                        Uri destUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
                        Crop.of(Uri.fromFile(new File(images.get(0))), destUri).asSquare().start(this);
                    }
                }
                break;
            case 6: // bitmap returned in the "data" extra
                if (resultCode == Activity.RESULT_OK) {
                    // The bitmap is written to a cache file first, because both compressAndShow
                    // and the upload work on files.
                    Bitmap photo = data.getParcelableExtra("data");
                    photoFile = ImageUtils.saveBitmapToCache(appContext, photo);
                    compressAndShow(photoFile);
                }
                break;
            case 6709: // result of the Crop screen
                if (resultCode == RESULT_OK) {
                    // The Crop output Uri is the destination given above. Its path becomes the
                    // file that the upload button sends.
                    Uri uri = Crop.getOutput(data);
                    photoFile = new File(uri.getPath());
                    compressAndShow(photoFile);
                } else if (resultCode == 404) {
                    Toast.makeText(appContext, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void compressAndShow(File image) {
        // Runs asynchronously and reports through the listener below. On success only the preview
        // changes, and photoFile is left as it was.
        Luban.compress(appContext, image)
                .setMaxSize(256)
                .setMaxHeight(960)
                .setMaxWidth(640)
                .putGear(4)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        mIvHead.setController(ImageUtils.buildDraweeController(appContext, mIvHead, Uri.parse("file://" + file.getPath()), 300, 300));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast reads "compression failed". The old preview stays in place,
                        // and photoFile is still set, so the upload can still go ahead.
                        ToastUtil.show(appContext, "压缩失败");
                    }
                });
    }

    @Override
    public void onUploadSuccess() {
        // Opens the ID step and posts "worker_cert_info_finish" on the default EventBus for any
        // subscriber. It then closes this screen.
        WorkerCertIdActivity.start(this);
        EventBus.getDefault().post("worker_cert_info_finish");
        finish();
    }
}
