/*
 * Shows the logged-in user's avatar, nickname and age group from UserSession and lets each one be
 * changed. Tapping the camera calls requestStoragePermission, and the later "storage" event opens
 * the image picker. The chosen photo is cropped square, compressed with Luban and uploaded through
 * UserCertPresenter. An age picked in the dialog is sent through the same presenter. Nickname
 * editing happens in MyInfoNameActivity, which is started for a result; when it returns result
 * code 1, this screen rereads the name from UserSession.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.my.account.UserCertPresenter;
import com.elvalia.dingdangmall.ui.my.contract.UserCertContract;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * Of the View2 callbacks, only showUserInfo does work here; showCertInfo is left empty.
 */
public class MyInfoActivity extends BaseNormalActivity<UserCertPresenter> implements UserCertContract.View2 {

    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.ll_age)
    LinearLayout mLlAge;
    /**
     * Session copy of the profile, loaded in initData and reloaded when the nickname screen
     * returns.
     */
    private UserInfo userInfo;

    /**
     * Uses plain startActivity, so the caller gets no result back.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initView(View root, Bundle bundle) {

    }

    /**
     * Fills every field from the stored session, so the screen reflects whatever was last saved by
     * showUserInfo.
     */
    @Override
    public void initData() {
        //初始化用户信息
        userInfo = UserSession.getUserInfo(mContext);
        mIvHead.setImageURI(Uri.parse(userInfo.getHeadIcon()));
        // Appends one suffix character to the age group; updateAgeGroup later keeps only the first
        // two characters of this text.
        mTvAge.setText(userInfo.getAgeGroup()+"后");
        mTvName.setText(userInfo.getNickName());
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new UserCertPresenter(appContext);
    }

    /**
     * objects[0] is cast to String and used as the event key, so a non-String first argument
     * throws ClassCastException. Keys not matched below are ignored.
     */
    @Override
    public void handleEvent(Object... objects) {

        switch ((String) objects[0]) {
            case "storage":
                //获取到读写权限
                pickImages(1);
                break;
            // The "age" key is the one passed to showAgeLevelPicker in onViewClicked; objects[2]
            // holds the chosen label, which is shown before it is submitted.
            case "age":
                mTvAge.setText((String)objects[2]);
                updateAgeGroup();
                break;
        }
    }

    @Override
    public void showCertInfo(CertInfo certInfo) {

    }

    /**
     * Receives the profile returned after an upload or an age change and stores it through
     * UserSession, which also notifies listeners.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        UserSession.saveUserInfoAndNotify(mContext, userInfo);
    }

    @OnClick({R.id.iv_camera, R.id.ll_name, R.id.ll_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                //上传头像
                requestStoragePermission();
                break;
            case R.id.ll_name:
                //修改昵称
                MyInfoNameActivity.start(this);
                break;
            case R.id.ll_age:
                //选择年龄段
                dialogFactory.showAgeLevelPicker("age", TimeUtils.toList(AppConstants.ageGroupLabels));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code; codes not listed here fall through with no action.
        switch (requestCode) {
            // This is the Crop library's result. On success its output Uri becomes a File path
            // that goes into the same compress-and-upload step used by the bitmap branch.
            case 6709:
                //根据交互手势或裁切框定于Intent上的输出路径
                if (resultCode == RESULT_OK) {
                    Uri uri = Crop.getOutput(data);
                    File cutFile = new File(uri.getPath());
                    compressAndUploadHead(cutFile);
                    //上传服务器，修改该信息
                } else if (resultCode == Crop.RESULT_ERROR) {
                    Toast.makeText(mContext, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Request code 33 matches MyInfoNameActivity.start, and result code 1 is what its
            // showUserInfo sets after the save has finished.
            case 33:
                //修改昵称返回值
                if(resultCode==1){
                    userInfo = UserSession.getUserInfo(MyInfoActivity.this.mContext);
                    Log.v("nickname3", UserSession.getUserInfo(MyInfoActivity.this.mContext).getNickName());
                    mTvName.setText(userInfo.getNickName());
                }
                break;
            // Only the first path in "select_result" is used, even if several photos were
            // returned.
            case 9:
                //相册选图返回值
                if (resultCode == RESULT_OK) {
                    List<String> photoList = data.getStringArrayListExtra("select_result");
                    // On KitKat and later, and on JELLY_BEAN_MR1, the Crop library crops to a
                    // square. Other versions go through cropImage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Uses a fixed file name in the cache directory, so each crop overwrites
                        // the previous one. Crop's result then comes back to this method.
                        Uri destination = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
                        Crop.of(Uri.fromFile(new File(photoList.get(0))), destination).asSquare().start(this);
                    } else {
                        Uri fileUri = Uri.fromFile(new File(photoList.get(0)));
                        cropImage(fileUri);
                    }
                }
                break;
            // The cropped image arrives as a Bitmap extra. It is first written to a cache file so
            // it can take the same Luban path as the file-based crop.
            case 6:
                //返回的Bitmap数据
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    File file = ImageUtils.saveBitmapToCache(mContext, bitmap);
                    compressAndUploadHead(file);
                }
                break;
        }
    }

    /**
     * 压缩头像
     * @param file 头像
     */
    private void compressAndUploadHead(File file) {
        // Both crop branches converge here. The compressed file is first shown in the avatar view
        // and then uploaded. On failure, only a toast is shown and nothing is sent.
        Luban.compress(mContext, file)
                .setMaxSize(128)
                .setMaxHeight(480)
                .setMaxWidth(320)
                .putGear(4)
                .launch(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        // Loads the local compressed file straight away through a controller sized
                        // 210 by 210, so the new avatar appears before the upload replies.
                        mIvHead.setController(ImageUtils.buildDraweeController(mContext, mIvHead, Uri.parse("file://" + file.getPath()), 210, 210));
                        MyInfoActivity.this.presenter.uploadImage(file);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.show(mContext,"压缩失败");
                    }
                });
    }

    /**
     * 更新年龄段
     */
    private void updateAgeGroup() {
        Map<String, Object> params = new HashMap<>();
        // Sends only the first two characters of the trimmed label. For example, a label of "90"
        // plus a suffix sends "90". A label shorter than two characters throws
        // StringIndexOutOfBoundsException.
        params.put("ageGroup", mTvAge.getText().toString().trim().substring(0,2));
        // The logged-in user's id goes with every change so the server knows whose profile to
        // update.
        params.put("loginUserId", UserSession.getLoginUserId(mContext));
        presenter.submitUserCert(params);
    }

}
