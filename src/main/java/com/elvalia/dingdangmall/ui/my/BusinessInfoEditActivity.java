/*
 * Lets the merchant change their head icon and open the editors for photos, introduction, service
 * range, work time, phone and invoice options. initData loads the stored UserInfo, shows its head
 * icon and seeds the shared params map that the introduction, time, phone and invoice editors
 * receive. A new head icon arrives through onActivityResult, passes through a crop step when it
 * comes from the picker, is compressed by Luban and is then uploaded by the presenter.
 * showUserInfo and showCertInfo write presenter results into the session copy and save it, and
 * showCertInfo also picks which certification screen to open.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businesscert.CertActivity;
import com.elvalia.dingdangmall.ui.businesscert.CertBusinessResultActivity;
import com.elvalia.dingdangmall.ui.businesscert.CertPersonalNameActivity;
import com.elvalia.dingdangmall.ui.businesscert.CertResultActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopDescribeActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopInvoiceActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopPhoneActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopPhotoActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopRangeActivity;
import com.elvalia.dingdangmall.ui.businessshop.ShopTimeActivity;
import com.elvalia.dingdangmall.ui.my.account.UserCertPresenter;
import com.elvalia.dingdangmall.ui.my.contract.UserCertContract;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class BusinessInfoEditActivity extends BaseNormalActivity<UserCertPresenter> implements UserCertContract.View2 {

    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.ll_cert)
    LinearLayout mLlCert;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.ll_introduce)
    LinearLayout mLlIntroduce;
    @BindView(R.id.ll_range)
    LinearLayout mLlRange;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_invoice)
    LinearLayout mLlInvoice;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    private UserInfo userInfo;
    /**
     * Request values shared with several editors: loginUserId plus the current work time, phone,
     * introduction and invoice codes. All are set in initData, so initData must run before any of
     * those editors opens.
     */
    private Map<String, Object> params = new HashMap<>();

    public static void start(Activity activity) {
        // Request code 31 is what BusinessInfoActivity checks for, so it reloads the profile once
        // this screen closes.
        activity.startActivityForResult(new Intent(activity, BusinessInfoEditActivity.class), 31);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_info_edit;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);
        // Uses the full head icon, whereas BusinessInfoActivity shows the small one.
        mIvHead.setImageURI(Uri.parse(userInfo.getHeadIcon()));
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("workTime", userInfo.getWorkTime());
        params.put("workTel", userInfo.getWorkTel());
        params.put("introduce", userInfo.getPersonalDesc());
        params.put("isInvoice", userInfo.getIsInvoice());
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new UserCertPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... objects) {
        // The first argument is the event tag; a "storage" tag opens the image picker limited to
        // one picture, and other tags are ignored.
        String tag = (String) objects[0];
        switch (tag) {
            case "storage":
                pickImages(1);
                break;
        }
    }

    @OnClick({R.id.tv_edit, R.id.iv_camera, R.id.ll_cert, R.id.ll_photo, R.id.ll_introduce, R.id.ll_range, R.id.ll_time, R.id.ll_phone, R.id.ll_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // The edit label acts as done: finishing returns to BusinessInfoActivity, which
                // reloads from the session whatever the result code.
                finish();
                break;
            case R.id.iv_camera:
                requestStoragePermission();
                break;
            case R.id.ll_cert:
                presenter.loadUserInfo();
                break;
            case R.id.ll_photo:
                ShopPhotoActivity.start(this);
                break;
            case R.id.ll_introduce:
                ShopDescribeActivity.start(this, 1, params);
                break;
            case R.id.ll_range:
                ShopRangeActivity.start(this, 1);
                break;
            case R.id.ll_time:
                ShopTimeActivity.start(this, 1, params);
                break;
            case R.id.ll_phone:
                ShopPhoneActivity.start(this, 1, params);
                break;
            case R.id.ll_invoice:
                ShopInvoiceActivity.start(this, 1, params);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // picture returned as a bitmap in the "data" extra
            case 6:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    File file = ImageUtils.saveBitmapToCache(appContext, bitmap);
                    uploadHeadIcon(file);
                }
                break;
            // paths chosen in the image picker
            case 9:
                if (resultCode == RESULT_OK) {
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    // Below API 19, except on API 17, the cropImage path is used. Otherwise the
                    // Crop library crops the first selected path into a square written to
                    // "cropped" in the cache dir; any further selected paths are ignored.
                    if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT != 17) {
                        cropImage(Uri.fromFile(new File(paths.get(0))));
                    } else {
                        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                        Crop.of(Uri.fromFile(new File(paths.get(0))), destination).asSquare().start(this);
                    }
                }
                break;

            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // Crop.getOutput yields the destination Uri given above, so the uploaded file
                    // is the cropped cache copy.
                    File file = new File(Crop.getOutput(data).getPath());
                    uploadHeadIcon(file);
                } else if (resultCode == Crop.RESULT_ERROR) {
                    // Any other result code, such as a cancelled crop, does nothing.
                    Toast.makeText(appContext, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Only the age group and the two head icon fields are copied onto the session copy; the
        // rest of the incoming object is ignored, so other values held locally stay as they are.
        this.userInfo.setAgeGroup(userInfo.getAgeGroup());
        this.userInfo.setSmallHeadIcon(userInfo.getSmallHeadIcon());
        this.userInfo.setHeadIcon(userInfo.getHeadIcon());
        UserSession.saveUserInfoAndNotify(appContext,this.userInfo);
    }

    @Override
    public void showCertInfo(CertInfo certInfo) {
        // Statuses are stored as strings, the form BusinessInfoActivity compares against. A
        // personal status of 2 sets user type "1" and a merchant status of 5 sets "2"; because the
        // merchant check runs second, it wins when both hold.
        userInfo.setPersonalStatus(certInfo.getPersonalStatus() + "");
        userInfo.setMerchantStatus(certInfo.getMerchantStatus() + "");
        if (certInfo.getPersonalStatus() == 2){
            userInfo.setUserType("1");
        }
        if (certInfo.getMerchantStatus() == 5){
            userInfo.setUserType("2");
        }
        UserSession.saveUserInfoAndNotify(appContext, userInfo);

        // Personal status takes priority: any non-zero value routes to a personal screen and
        // returns before merchant status is checked. For example, personal 0 with merchant 4 opens
        // CertBusinessResultActivity, and personal 0 with merchant 0 opens CertActivity.
        if (certInfo.getPersonalStatus() != 0) {
            if (certInfo.getPersonalStatus() == 3) {
                CertPersonalNameActivity.start(this);
            } else {
                CertResultActivity.start(this, certInfo.getPersonalStatus());
            }
            return;
        }
        if (certInfo.getMerchantStatus() != 0){
            CertBusinessResultActivity.start(this,certInfo);
        }else{
            CertActivity.launch(this);
        }
    }

    private void uploadHeadIcon(File file) {
        // Compression is capped at 128 for size, 480 for height and 320 for width, with gear 4,
        // and the result arrives through the listener callbacks below.
        Luban.compress(appContext, file)
                .setMaxSize(128).setMaxHeight(480).setMaxWidth(320).putGear(4)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File result) {
                        // The compressed file is shown locally at 210 by 210 before the upload
                        // starts, so the preview does not wait for the server.
                        mIvHead.setController(ImageUtils.buildDraweeController(appContext,
                                mIvHead, Uri.parse("file://" + result.getPath()), 210, 210));


                        presenter.uploadImage(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is uploaded, and the head view keeps its previous
                        // image.
                        ToastUtil.show(appContext, "压缩失败");
                    }
                });
    }

}
