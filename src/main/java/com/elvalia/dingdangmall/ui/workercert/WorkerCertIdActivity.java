/*
 * Collects an ID card number and photos of the card's front and back, then passes them to the
 * presenter for upload. Tapping either photo records which side is being chosen in pickIndex and
 * asks for storage permission. The "storage" event then opens the image picker, and
 * onActivityResult stores the picked path for that side and shows a compressed preview. Submitting
 * checks the number and both paths before calling presenter.upload(). On success it opens
 * WorkerCertResultActivity and closes this screen.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.IdCardContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.IdCardPresenterImpl;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class WorkerCertIdActivity extends BaseNormalActivity<IdCardPresenterImpl> implements IdCardContract.IdCardView {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WorkerCertIdActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.iv_id_p)
    SimpleDraweeView mIvIdP;
    @BindView(R.id.iv_id_b)
    SimpleDraweeView mIvIdB;
    @BindView(R.id.btn)
    Button mBtn;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new IdCardPresenterImpl(appContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_cert_id;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    /**
     * This field is shared between the click handler and onActivityResult, so it must be set
     * before the picker opens. A result with any value other than 0 or 1 is dropped.
     */
    private int pickIndex = 0;//0为正面照,1为反面照
    /**
     * An empty string means no photo has been chosen yet; submitIdCard() tests for exactly "".
     */
    private String frontPath = "";
    private String backPath = "";
    private String idNumber = "";

    @OnClick({R.id.iv_id_p, R.id.iv_id_b, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_p:
                pickIndex = 0;
                requestStoragePermission();
                break;
            case R.id.iv_id_b:
                pickIndex = 1;
                requestStoragePermission();
                break;
            case R.id.btn:
                submitIdCard();
                break;
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is cast to String, so a first argument of another type throws
        // ClassCastException. Event names other than "storage" are ignored.
        switch ((String) args[0]) {
            case "storage":
                pickImages(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK is handled. A cancelled pick leaves the earlier path
        // and preview in place.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            // Only the first selected path is used.
            List<String> paths = data.getStringArrayListExtra("select_result");
            switch (pickIndex) {
                case 0:
                    frontPath = paths.get(0);
                    // The path field keeps the original picked file, and only the preview goes
                    // through compressFileToCache and then Luban, so the upload uses the
                    // uncompressed original.
                    File file1 = ImageUtils.compressFileToCache(appContext, frontPath);
                    compressAndShow(mIvIdP, file1);
                    break;
                case 1:
                    backPath = paths.get(0);
                    File file2 = ImageUtils.compressFileToCache(appContext, backPath);
                    compressAndShow(mIvIdB, file2);
                    break;
            }
        }
    }

    private void compressAndShow(final SimpleDraweeView view, File file) {
        // Luban reports its result through the listener, so the preview appears after the
        // compression finishes, not when this method returns. onStart does nothing.
        Luban.compress(appContext, file).setMaxSize(100).setMaxHeight(1280).setMaxWidth(720).putGear(4).launch(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                view.setController(ImageUtils.buildDraweeController(appContext, view, Uri.parse("file://" + file.getPath()), 215, 130));
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure only shows a toast. The path field is already set, so
                // submission still goes ahead with the original photo.
                ToastUtil.show(appContext, "压缩失败");
            }
        });
    }

    private void submitIdCard() {
        idNumber = mEtId.getText().toString().trim();
        // Only a lower bound is enforced: a 17-character input is rejected, while 18 or more
        // characters pass this check.
        if (idNumber.length() < 18) {
            ToastUtil.show(appContext, "请填写18位身份证号！");
            // Focusable flags are set before requestFocus() so the field can take focus and the
            // user can correct the number.
            mEtId.setFocusable(true);
            mEtId.setFocusableInTouchMode(true);
            mEtId.requestFocus();
            return;
        }
        // The checks run as number, then front, then back, and only the first failure is reported.
        if (frontPath.equals("")) {
            ToastUtil.show(appContext, "请选择身份证正面照片！");
            return;
        }
        if (backPath.equals("")) {
            ToastUtil.show(appContext, "请选择身份证反面照片！");
            return;
        }
        presenter.upload(idNumber, frontPath, backPath);
    }

    @Override
    public void onUploadSuccess() {
        // The result screen is started before finish(), so the user lands on it rather than on the
        // previous screen.
        WorkerCertResultActivity.start(this);
        finish();
    }
}
