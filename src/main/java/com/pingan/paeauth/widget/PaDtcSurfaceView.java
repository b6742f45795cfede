/*
 * Displays a camera preview on a SurfaceView and relays each preview frame. The camera comes from
 * the CameraEngine set on the view: startPreview opens it, registers this view for frames,
 * attaches the surface and starts the preview, and onPreviewFrame forwards every frame to the
 * PreviewCallback. The engine must be set before startPreview or stopPreview, which use it without
 * a null check. Opening the camera and creating the surface can happen in either order:
 * showPreview skips a surface that is not yet valid, and surfaceCreated attaches it later.
 */
package com.pingan.paeauth.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pingan.paeauth.camera.base.CameraEngine;
import com.pingan.paeauth.util.Logger;
import com.pingan.paeauth.widget.preview.PreviewCallback;
import com.pingan.paeauth.widget.preview.PreviewSurface;

import java.io.IOException;

/**
 * Shows the preview of its camera engine and passes every preview frame on to the callback.
 */
public class PaDtcSurfaceView extends SurfaceView implements PreviewSurface, SurfaceHolder.Callback, Camera.PreviewCallback {

    private CameraEngine cameraEngine;
    private PreviewCallback callback;

    public PaDtcSurfaceView(Context context) {
        super(context);
        // Registering for holder events is what lets surfaceCreated attach a camera that was
        // opened before the surface existed.
        getHolder().addCallback(this);
    }

    public PaDtcSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public CameraEngine getCameraEngine() {
        return cameraEngine;
    }

    @Override
    public void setCameraEngine(CameraEngine cameraEngine) {
        this.cameraEngine = cameraEngine;
    }

    @Override
    public void setCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the camera on that side and starts its preview; without a camera there nothing is
     * shown and no frame arrives.
     */
    @Override
    public void startPreview(int cameraFacing) {
        Camera camera = cameraEngine.openCamera(cameraFacing);
        if (camera == null) {
            return;
        }
        // Set before the preview starts, so the first frames already reach onPreviewFrame.
        camera.setPreviewCallback(this);
        showPreview(camera);
        camera.startPreview();
    }

    @Override
    public void stopPreview() {
        Camera camera = cameraEngine.getCamera();
        if (camera != null) {
            // Frame delivery is cleared before stopping, so the callback gets nothing after
            // stopPreview; the camera itself stays with the engine.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * Draws the preview on this view once its surface exists; before that, surfaceCreated does it.
     */
    private void showPreview(Camera camera) {
        Surface surface = getHolder().getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            // A failed attach is only logged, and startPreview still starts the preview.
            Logger.logError("setPreviewDisplay failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (cameraEngine != null && cameraEngine.getCamera() != null) {
            showPreview(cameraEngine.getCamera());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive while no callback is set are dropped.
        if (callback != null) {
            callback.onPreviewFrame(data, camera);
        }
    }
}
