/*
 * Final registration step, where the user picks and crops an avatar and submits it with the age
 * group from the previous screen. Tapping the head requests storage permission, and a "storage"
 * event then opens an image picker. onActivityResult turns a returned bitmap, a picked image or a
 * crop result into avatarFile and the preview. The button hands the age group and file to
 * AvatarPresenterImpl, and its success callback showUser saves the user and posts "login" before
 * closing. Skip posts the same event without uploading.
 */
package com.elvalia.dingdangmall.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.login.contract.AvatarContract;
import com.elvalia.dingdangmall.ui.login.presenter.AvatarPresenterImpl;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterHeadActivity extends BaseNormalActivity<AvatarPresenterImpl> implements AvatarContract.AvatarView {

  @BindView(R.id.tv_skip)
  TextView mTvSkip;
  @BindView(R.id.iv_head)
  SimpleDraweeView mIvHead;
  @BindView(R.id.btn)
  TextView mBtn;

  private Bitmap avatarBitmap;  //头像缩略图
  /**
   * Written by both result paths in onActivityResult, and stays null until one of them succeeds.
   */
  private File avatarFile; //需要上传到服务器的图像

  /**
   * Read from the "agelevel" extra that start puts in; it is null when the activity is opened
   * without that extra.
   */
  private String ageLevel;

  public static void start(Activity activity, String ageLevel) {
    Intent intent = new Intent(activity, RegisterHeadActivity.class);
    intent.putExtra("agelevel", ageLevel);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_register_head;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  public void initData() {
    ageLevel = getIntent().getStringExtra("agelevel");
  }

  @Nullable
  @Override
  public BasePresenter createPresenter() {
    return new AvatarPresenterImpl(appContext);
  }

  @Override
  public void handleEvent(Object... objects) {
    // Only the "storage" tag is acted on; any other tag is ignored.
    String type = ((String) objects[0]);
    switch (type) {
      case "storage":
        pickImages(1);
        break;
    }
  }

  @OnClick({R.id.tv_skip, R.id.iv_head, R.id.btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_skip:
        // Skipping still posts "login", the same event showUser posts after an upload, so
        // listeners see the same signal either way.
        EventBus.getDefault().post("login");
        finish();
        break;
      case R.id.iv_head:
        requestStoragePermission();
        break;
      case R.id.btn:
        presenter.uploadAvatar(ageLevel, avatarFile);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Request code 6 returns a bitmap in the "data" extra. It is cached to a file so the preview
      // and the upload both work from a file path.
      case 6:
        if (resultCode == Activity.RESULT_OK) {
          avatarBitmap = data.getParcelableExtra("data");
          avatarFile = ImageUtils.saveBitmapToCache(appContext, avatarBitmap);
          // The preview is loaded from the cached file at 120 by 120.
          mIvHead.setController(ImageUtils.buildDraweeController(appContext, mIvHead, Uri.parse("file://" + avatarFile.getPath()), 120, 120));
        }

        break;
      case 9://本地图库ok回调
        if (resultCode == Activity.RESULT_OK) {
          List<String> images = data.getStringArrayListExtra("select_result");
          // Below KitKat, except on JELLY_BEAN_MR1, the first picked image goes to cropImage.
          // Otherwise the Crop library crops it to a square written to "cropped" in the cache
          // directory, and that result comes back under Crop.REQUEST_CROP. Only the first entry of
          // the list is ever used.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
            cropImage(Uri.fromFile(new File(images.get(0))));//把照片传进去剪切
          } else {
            Uri destUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
            Crop.of(Uri.fromFile(new File(images.get(0))), destUri).asSquare().start(this);
          }
        }
        break;
      case Crop.REQUEST_CROP:
        if (resultCode == RESULT_OK) {
          Uri uri = Crop.getOutput(data);
          // The cropped output is compressed into a new cache file, which replaces any earlier
          // avatarFile.
          avatarFile = ImageUtils.compressFileToCache(appContext, uri.getPath());
          mIvHead.setController(ImageUtils.buildDraweeController(appContext, mIvHead, Uri.parse("file://" + avatarFile.getPath()), 120, 120));
        } else if (resultCode == Crop.RESULT_ERROR) {
          Toast.makeText(appContext, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  @Override
  public void showUser(UserInfo user) {
    // Runs after a successful upload: the returned user is stored before "login" is posted and the
    // screen closes.
    UserSession.saveUserInfoAndNotify(appContext, user);
    EventBus.getDefault().post("login");
    finish();
  }
}
