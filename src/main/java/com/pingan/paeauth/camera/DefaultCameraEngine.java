/*
 * Opens one android.hardware.Camera, configures it, and reports how it was configured. openCamera
 * sets the fields that the getters return, and until it succeeds the getters return the defaults.
 * release closes the camera and clears it, so openCamera can open one again later.
 */
package com.pingan.paeauth.camera;

import android.content.Context;
import android.hardware.Camera;

import com.pingan.paeauth.camera.base.CameraEngine;
import com.pingan.paeauth.config.Config;
import com.pingan.paeauth.util.CameraUtil;
import com.pingan.paeauth.util.Logger;

/**
 * Camera engine over android.hardware.Camera: the preview runs at Config's 640x480 where the camera
 * offers it, turned to the screen as CameraUtil computes for the activity's display.
 */
public class DefaultCameraEngine implements CameraEngine {
    private final Context context;
    private Camera camera;
    /**
     * Front camera until openCamera succeeds with another facing.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int displayOrientation;
    /**
     * Config's sizes stand until a camera is opened; after that they hold the size the camera
     * accepted.
     */
    private int previewWidth = Config.PREVIEW_WIDTH;
    private int previewHeight = Config.PREVIEW_HEIGHT;

    /**
     * The context must be the activity that shows the preview: its display rotation decides the
     * orientation.
     */
    public DefaultCameraEngine(Context context) {
        this.context = context;
    }

    @Override
    public Camera openCamera(int cameraFacing) {
        // Returns the open camera even when a different facing is asked for; release must come
        // first to switch cameras.
        if (camera != null) {
            return camera;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera with the requested facing.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != cameraFacing) {
                continue;
            }
            try {
                camera = Camera.open(id);
            } catch (RuntimeException e) {
                // 相机被占用或无权限
                Logger.logError("open camera " + id + " failed: " + e.getMessage());
                // On failure it returns null at once, without trying another camera of the same
                // facing.
                return null;
            }
            this.cameraFacing = cameraFacing;
            // Computed from the activity's display rotation and this camera's mounting, and kept
            // for getDisplayOrientation.
            displayOrientation = CameraUtil.getDisplayOrientation(context, id);
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = CameraUtil.findBestSize(params.getSupportedPreviewSizes(), Config.PREVIEW_HEIGHT, Config.PREVIEW_WIDTH);
            params.setPreviewSize(size.width, size.height);
            camera.setParameters(params);
            // The chosen size is stored because it can differ from Config's when the camera does
            // not offer that size.
            previewWidth = size.width;
            previewHeight = size.height;
            return camera;
        }
        // No camera with that facing; the fields keep their earlier values.
        return null;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            // Stops the preview only; the camera stays open and held.
            camera.stopPreview();
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            // The frame callback is removed before stopping, so no frame arrives while or after
            // the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Cleared so getCamera returns null and openCamera can open a camera again.
            camera = null;
        }
    }

    @Override
    public int getPreviewWidth() {
        return previewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return previewHeight;
    }

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    @Override
    public int getCameraFacing() {
        return cameraFacing;
    }
}
