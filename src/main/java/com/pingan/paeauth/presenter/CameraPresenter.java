/*
 * Connects a preview surface, a camera engine and the liveness detector so that each preview frame
 * reaches the detector. The constructor wires everything together; callers then set the listener,
 * rotation and facing, start preview and detection, and finally stop and release. Frames arrive
 * through onPreviewFrame, which reads the listener on every call, so a listener change applies
 * from the next frame. Only the constructor initializes the detector, so after release neither the
 * engine nor the detector can be reused through this object.
 */
package com.pingan.paeauth.presenter;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

import com.pingan.paeauth.algorithm.FaceLivenessDetector;
import com.pingan.paeauth.camera.DefaultCameraEngine;
import com.pingan.paeauth.camera.base.CameraEngine;
import com.pingan.paeauth.config.Config;
import com.pingan.paeauth.presenter.listener.ResultListener;
import com.pingan.paeauth.util.Logger;
import com.pingan.paeauth.widget.PaDtcSurfaceView;
import com.pingan.paeauth.widget.preview.PreviewCallback;
import com.pingan.paeauth.widget.preview.PreviewSurface;

public class CameraPresenter implements PreviewCallback {
    private static final String TAG = "a";
    /**
     * Holds a Camera.CameraInfo facing value, front by default; setOrientation accepts only 0 or 1
     * and ignores anything else.
     */
    private int orientation = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private final FaceLivenessDetector detector;
    private int rotation;
    private CameraEngine cameraEngine;
    private ResultListener listener;
    private Context context;
    private PreviewSurface surface;

    /**
     * Throws on a null view. Otherwise it initializes the detector with the activity, reuses the
     * surface's camera engine or creates a DefaultCameraEngine and attaches it to the surface,
     * then registers this presenter as the preview callback.
     */
    public CameraPresenter(Activity activity, PaDtcSurfaceView dtcSurfaceView) {
        if (dtcSurfaceView == null) {
            throw new RuntimeException("surfaceView can not be null");
        }
        context = activity;
        this.surface =  dtcSurfaceView;
        detector = FaceLivenessDetector.getInstance();
        detector.initialize(context);
        if (surface.getCameraEngine() != null) {
            cameraEngine = surface.getCameraEngine();
        }
        if (cameraEngine == null) {
            cameraEngine = new DefaultCameraEngine(context);
            surface.setCameraEngine(cameraEngine);
        }
        this.surface.setCallback(this);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        if (detector != null) {
            detector.setActions(rotation);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation == 0 || orientation == 1) {
            this.orientation = orientation;
        }
    }

    public void startPreview() {
        surface.startPreview(orientation);
        surface.setCallback(this);
    }

    public void stopPreview() {
        cameraEngine.stopPreview();
        surface.stopPreview();
    }

    public void startDetect() {
        detector.start();
    }

    public void stopDetect() {
        detector.stop();
    }

    public void stop() {
        stopPreview();
        stopDetect();
    }

    /**
     * Releases the camera engine and destroys the detector. Neither can be used afterwards.
     */
    public void release() {
        cameraEngine.release();
        detector.destroy();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each frame goes out with the engine's current preview size, display orientation and
        // facing; listener may still be null if setListener has not run.
        detector.offerFrame(data, cameraEngine.getPreviewWidth(), cameraEngine.getPreviewHeight(), cameraEngine.getDisplayOrientation(), cameraEngine.getCameraFacing(), listener);
    }

    public CameraEngine getCameraEngine() {
        return cameraEngine;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        Logger.setDebugEnabled(debugEnabled);
    }

    public String getVersion() {
        return Config.VERSION;
    }
}
