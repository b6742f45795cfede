/*
 * Collects the front and back ID-card photos for personal certification, then submits them with
 * the name and ID number passed in from the previous screen. Tapping either image view records
 * which side is being picked in imageSide and asks for storage permission. A "storage" event
 * arriving in handleEvent opens the picker, and onActivityResult stores the chosen path for that
 * side and shows a compressed preview. The button checks that both paths exist and hands
 * everything to PayPresenterImpl, whose onSuccess callback opens the payment screen.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.contract.CertPayContract;
import com.elvalia.dingdangmall.ui.businesscert.presenter.PayPresenterImpl;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class CertPersonalActivity extends BaseNormalActivity<PayPresenterImpl> implements CertPayContract.PayView {

    @BindView(R.id.iv_id_p)
    SimpleDraweeView mIvIdP;
    @BindView(R.id.iv_id_b)
    SimpleDraweeView mIvIdB;
    @BindView(R.id.btn)
    Button mBtn;
    /**
     * 0 means front and 1 means back; it is set before the picker opens and read when its result
     * returns, so it must not change in between.
     */
    private int imageSide = 0;
    /**
     * An empty string means no photo has been chosen yet, and submit blocks on it. The raw picked
     * path is what gets submitted, not the compressed preview file.
     */
    private String frontPath = "";
    private String backPath = "";

    private String realName = "";
    private String idNumber = "";

    /**
     * The name and id go into the "name" and "id" extras, the keys initData reads back.
     */
    public static void start(Activity activity, String name, String id) {
        Intent intent = new Intent(activity, CertPersonalActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_personal;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // If the activity is launched without these extras, getStringExtra returns null and
        // overwrites the "" defaults.
        realName = getIntent().getStringExtra("name");
        idNumber = getIntent().getStringExtra("id");
    }

    @Override
    public void handleEvent(Object... objs) {
        // objs[0] must be a String or the cast throws; only the "storage" tag is acted on, and
        // other tags are ignored.
        String type = (String) objs[0];
        switch (type) {
            case "storage":
                pickImages(1);
                break;
        }
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return new PayPresenterImpl(appContext);
    }

    @Override
    public void onSuccess() {
        // Reached after the presenter accepts the submission; this screen is not finished, so it
        // stays on the back stack under the payment screen.
        CertPersonalPayActivity.start(this);
    }

    @OnClick({R.id.iv_id_p, R.id.iv_id_b, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_p://上传身份证正面
                imageSide = 0;
                requestStoragePermission();
                break;
            case R.id.iv_id_b://上传身份证背面
                imageSide = 1;
                requestStoragePermission();
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK is processed; a cancelled pick leaves the earlier
        // path and preview unchanged.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // Only the first selected path is used.
            List<String> path = data.getStringArrayListExtra("select_result");
            switch (imageSide) {
                case 0:
                    frontPath = path.get(0);
                    // Compression runs in two stages: ImageUtils first writes a cache copy, then
                    // compressAndShow shrinks that copy again for display only.
                    File f1 = ImageUtils.compressFileToCache(appContext, frontPath);
                    compressAndShow(mIvIdP, f1);
                    break;
                case 1:
                    backPath = path.get(0);
                    File f2 = ImageUtils.compressFileToCache(appContext, backPath);
                    compressAndShow(mIvIdB, f2);
                    break;
            }

        }
    }

    /**
     * 压缩图片并展示
     */
    private void compressAndShow(SimpleDraweeView simpleDraweeView, File file) {
        Luban.compress(appContext, file)
                .setMaxSize(128)
                .setMaxHeight(960)
                .setMaxWidth(640)
                .putGear(4)
                .launch(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        simpleDraweeView.setController(ImageUtils.buildDraweeController(appContext,
                                simpleDraweeView, Uri.parse("file://" + file.getPath()), 166, 100));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(appContext, "压缩失败");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * 提交
     */
    private void submit() {
        // The front is checked before the back, so with neither photo chosen only the front-photo
        // message shows.
        if (frontPath.equals("")) {
            ToastUtil.show(appContext, "请添加手持身份证正面照片！");
            return;
        }
        if (backPath.equals("")) {
            ToastUtil.show(appContext, "请添加身份证反面照片！");
            return;
        }
        // Sends the name, the ID number and both original paths; the presenter reports back
        // through onSuccess.
        presenter.submit(realName,idNumber,frontPath, backPath);
    }
}
