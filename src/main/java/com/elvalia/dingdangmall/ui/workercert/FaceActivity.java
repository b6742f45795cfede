/*
 * Entry screen of the face check; it takes the city string from its starting intent and passes it
 * on. handleEvent dispatches on a string tag in its first argument: "tips" asks for camera
 * permission, and "video" opens FaceRecognitionActivity with the city and closes this screen.
 * Tapping the button shows a face dialog tagged "tips".
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;

public class FaceActivity extends BaseNormalActivity{

    @BindView(R.id.btn)
    Button mBtn;

    private String city = "";
    public static void start(Activity activity, String city) {
        Intent intent = new Intent(activity, FaceActivity.class);
        intent.putExtra("city", city);
        activity.startActivity(intent);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Replaces the empty default; getStringExtra returns null when no "city" extra was given,
        // and that null is then forwarded as is.
        city = getIntent().getStringExtra("city");
    }

    @Override
    public void handleEvent(Object... data) {
        // The first argument must be a String, or the cast throws; an empty argument array throws
        // too. Unknown tags fall through and do nothing.
        switch ((String)data[0]) {
            case "video":
                FaceRecognitionActivity.start(this, city);
                // Finishing keeps this screen off the back stack, so backing out of recognition
                // does not return here.
                finish();
                break;
            case "tips":
                requestCameraPermission();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The "tips" tag is the same one handled by the matching case in handleEvent.
        dialogFactory.showFaceDialog("tips");
    }
}
