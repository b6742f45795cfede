/*
 * Runs live face detection with the front camera, shows its progress, and uploads the captured
 * face image. The detector is built during initView, started in onStart or onResume, stopped in
 * onPause and released in onDestroy. The paused flag makes only one of onStart and onResume start
 * it in each visible period. Status callbacks update two texts and a progress ring. onResult2
 * saves the face bitmap to a cache file for the presenter's upload, and the upload outcome either
 * leads to FaceResultActivity or restarts detection.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.AvatarContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.AvatarPresenterImpl;
import com.elvalia.dingdangmall.view.ColorArcProgressBar;
import com.pingan.paeauth.model.FaceResult2;
import com.pingan.paeauth.presenter.CameraPresenter;
import com.pingan.paeauth.presenter.listener.ResultListener;
import com.pingan.paeauth.widget.PaDtcSurfaceView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class FaceRecognitionActivity extends BaseNormalActivity<AvatarPresenterImpl> implements AvatarContract.AvatarView, ResultListener {

    /**
     * Assigned once in initDetector. onStart, onPause, onDestroy and restartDetection all use it
     * without a null check.
     */
    private CameraPresenter detector;
    @BindView(R.id.progress)
    ColorArcProgressBar mProgress;
    @BindView(R.id.sv_detector)
    PaDtcSurfaceView mSvDetector;
    @BindView(R.id.tv_status_short)
    TextView mTvStatusShort;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    /**
     * Passed to setRotation at setup and again on every restart, so one value governs both.
     */
    private int detectMode = 2;
    boolean tipShown = false;
    private boolean countdownEnabled = false;
    /**
     * Seconds left. startCountdown sets it to 15, and it is only decremented on the UI thread.
     */
    private int countdown;

    /**
     * One Timer for the activity; startCountdown schedules onto it, and onDestroy drops the
     * reference.
     */
    Timer timer = new Timer();
    private TimerTask countdownTask;
    /**
     * True from onPause until the next onResume. It stops onStart from starting detection, leaving
     * the restart to onResume.
     */
    private boolean paused = false;
    private String city = "";
    private Bitmap faceBitmap;
    /**
     * Copied from each result in onResult2; only the bitmap goes on to the upload.
     */
    private float faceMetric1, faceMetric2, faceMetric3, faceMetric4, faceMetric5, faceMetric6;

    public static void start(Activity activity, String city) {
        Intent intent = new Intent(activity, FaceRecognitionActivity.class);
        intent.putExtra("city", city);
        activity.startActivity(intent);
    }

    /**
     * Detection starts on the first onStart. After onPause has stopped it, onResume starts it
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!paused) {
            startDetection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            startDetection();
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        initSurfaceView();
    }

    @Override
    public void initData() {
        // Passed unchanged to FaceResultActivity after a successful upload.
        city = getIntent().getStringExtra("city");
    }


    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // This presenter receives the saved image file in onResult2.
        return new AvatarPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... data) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Set before stopping, so that the next onResume, and not onStart, restarts detection.
        paused = true;
        // Stops the detector while the screen is not visible. A matching restart happens in
        // onResume.
        detector.stop();
        cancelCountdown();
    }
    private void cancelCountdown() {
        // Nothing is scheduled until startCountdown has created a task, so there is nothing to
        // cancel before then.
        if (countdownTask != null && timer != null) {
            // TimerTask.cancel returns false when it stopped no pending runs; only in that case is
            // the whole Timer cancelled as well.
            if (countdownTask.cancel()) {
            } else {
                timer.cancel();
                countdownTask.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the detector; nothing in this class starts it again after this point.
        detector.release();
        if (countdownTask != null && timer != null) {
            timer = null;
            countdownTask = null;
        }
    }

    // Sizes the camera preview to the screen width with a 3:4 aspect ratio
    private void initSurfaceView() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Example: a 1080-pixel-wide display gives a 1080 by 1440 preview. Integer division
        // truncates, so a width of 1081 gives a height of 1441.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(display.getWidth(), display.getWidth() * 4 / 3);
        mSvDetector.setLayoutParams(params);
        initDetector();
    }

    private void initDetector() {
        detector = new CameraPresenter(this, mSvDetector);
        detector.setOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
        detector.setRotation(detectMode);
    }

    private void startDetection() {
        detector.startPreview();
        detector.startDetect();
        // Registers this activity as the callback receiver after starting, so onStateChanged/onProgress/onResult2 arrive only
        // once detection is running.
        detector.setListener(this);
        // timer becomes null only in onDestroy, so this check keeps a countdown from being
        // scheduled after teardown.
        if (countdownEnabled && timer != null) {
            startCountdown();
        }
    }

    private void startCountdown() {
        // The first decrement comes after 1000 ms and then one comes each second, so the value
        // reaches 0 about 15 seconds after the start.
        countdown = 15;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only posts the work. The decrement runs on the UI thread, so
                // only one thread touches countdown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                    }
                });
            }
        };
        timer.schedule(countdownTask, 1000, 1000);
    }

    // Updates the tip texts and the progress ring for a detection status code
    @Override
    public void onStateChanged(int detectStatus) {
        mTvStatus.setText(AppConstants.getFaceDetectTip(detectStatus));
        mTvStatusShort.setText(AppConstants.getFaceDetectMessage(detectStatus));
        // Each listed code sets a fixed ring value, and codes not listed leave the ring unchanged.
        // The values do not rise with the code: 102 sets 30, 103 sets 25, 301 sets 100 and 302
        // sets 20.
        switch (detectStatus) {
            case 101:
                mProgress.setCurrentValues(20);
                break;
            case 102:
                mProgress.setCurrentValues(30);
                break;
            case 103:
                mProgress.setCurrentValues(25);
                break;
            case 104:
                mProgress.setCurrentValues(35);
                break;
            case 105:
                mProgress.setCurrentValues(45);
                break;
            case 106:
                mProgress.setCurrentValues(70);
                break;
            case 107:
                mProgress.setCurrentValues(20);
                break;
            case 108:
                mProgress.setCurrentValues(40);
                break;
            case 109:
                mProgress.setCurrentValues(40);
                break;
            case 110:
                mProgress.setCurrentValues(50);
                break;
            case 111:
                mProgress.setCurrentValues(55);
                break;
            case 112:
                mProgress.setCurrentValues(60);
                break;
            case 201:
                mProgress.setCurrentValues(80);
                break;
            case 202:
                mProgress.setCurrentValues(80);
                break;
            case 301:
                mProgress.setCurrentValues(100);
                break;
            case 302:
                mProgress.setCurrentValues(20);
                break;
        }
    }

    @Override
    public void onResult2(FaceResult2 scanResult) {
        faceBitmap = scanResult.getLivnessBitmap();
        faceMetric1 = scanResult.getYaw();
        faceMetric2 = scanResult.getPitch();
        faceMetric3 = scanResult.getRotate();
        faceMetric4 = scanResult.getBrightness();
        faceMetric5 = scanResult.getMotionblurness();
        faceMetric6 = scanResult.getMouthMotion();
        // Writes the bitmap to an app cache file, because the presenter's upload takes a File.
        File file = ImageUtils.saveBitmapToCache(appContext, faceBitmap);
        // If the upload succeeds, onUploadSuccess runs. If it fails, onUploadFailed restarts
        // detection.
        presenter.upload(file);
    }

    @Override
    public void onProgress(int livingType) {
        String tipMsg = AppConstants.getFaceDetectTip(livingType);
        // Every progress callback, whatever its livingType, stops detection and restarts it one
        // second later.
        restartDetection();
    }

    private void restartDetection() {
        // Only detection is stopped; the restart below does not call startPreview again.
        detector.stopDetect();
        new BaseMvpActivity.ActivityHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The rotation is set again before each restart, using the same detectMode as at
                // setup.
                detector.setRotation(detectMode);
                detector.startDetect();
            }
        }, 1000);
    }


    private void markTipShown(String faceTip) {
        if (!tipShown) {
            tipShown = true;
        }
    }

    @Override
    public void onUploadSuccess() {
        // Passes the city on. Finishing closes the camera screen, and its onPause and onDestroy
        // then stop and release the detector.
        FaceResultActivity.start(this, city);
        finish();
    }

    @Override
    public void onUploadFailed() {
        // On failure the user stays on this screen, and the next detection result triggers another
        // upload.
        restartDetection();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_recognition;
    }

}
