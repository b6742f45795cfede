/*
 * Shows the outcome of the face check. initData reads the city and asks the presenter to load the
 * result, and showFaceResult then fills the icon, texts and buttons from the result's status.
 * Status 4 shows failure, with the service-phone row and a retry button. Status 5 shows success,
 * with a button that goes on to WorkerMapActivity. The "video" tag in handleEvent goes back to
 * FaceRecognitionActivity, and the city is forwarded on every path.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.FaceResult;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.IdFaceContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.IdFacePresenterImpl;

public class FaceResultActivity extends BaseNormalActivity<IdFacePresenterImpl> implements IdFaceContract.IdFaceView {
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_result_detail)
    TextView mTvResultDetail;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @BindView(R.id.btn_1)
    Button mBtn1;
    @BindView(R.id.btn_2)
    Button mBtn2;
    private FaceResult result;
    private String city = "";

    public static void start(Activity activity, String city) {
        Intent intent = new Intent(activity, FaceResultActivity.class);
        intent.putExtra("city", city);
        activity.startActivity(intent);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        city = getIntent().getStringExtra("city");
        presenter.load();
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new IdFacePresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... data) {
        switch ((String)data[0]) {
            case "video":
                FaceRecognitionActivity.start(this,city);
                finish();
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void showFaceResult(FaceResult result) {
        this.result = result;
        // Only statuses 4 and 5 change the views; any other value leaves the layout as it was
        // inflated.
        switch (result.getStatus()) {
            case 4:
                mIvResult.setImageResource(R.mipmap.icon_face_fail);
                mTvResult.setText("您未通过人脸识别～");
                // The result's reason string is placed between the fixed failure texts.
                mTvResultDetail.setText("未通过原因：" + result.getReasonS() + "；" + "您可以再次认证，感谢您的配合！");
                // On failure the service row shows and only btn_2 is visible.
                mLlKefu.setVisibility(View.VISIBLE);
                mBtn1.setVisibility(View.GONE);
                mBtn2.setVisibility(View.VISIBLE);
                break;
            case 5:
                mIvResult.setImageResource(R.mipmap.icon_face_success);
                mTvResult.setText("恭喜通过人脸识别！");
                mTvResultDetail.setText("恭喜通过人脸识别认证！现在您可以设置您的服务项目了");
                // INVISIBLE hides the service row but keeps its space; on success only btn_1 is
                // visible.
                mLlKefu.setVisibility(View.INVISIBLE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn2.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_result;
    }

    @OnClick({R.id.ll_kefu, R.id.btn_1, R.id.btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_kefu:
                // ACTION_DIAL opens the dialer with the configured number filled in but does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.kefu_phone)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_1:
                WorkerMapActivity.start(this, city, 0);
                // Finishing keeps this result screen off the back stack.
                finish();
                break;
            case R.id.btn_2:
                // Retry goes through the camera permission request, the same step as the "tips"
                // tag in FaceActivity, instead of opening recognition directly.
                requestCameraPermission();
                break;
        }
    }
}
