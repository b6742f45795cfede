/*
 * Lets detection code work with the camera without knowing how it was opened. A caller opens the
 * camera, reads the preview size, orientation and facing to read each frame, then stops the
 * preview and releases the camera. DefaultCameraEngine is one implementation.
 */
package com.pingan.paeauth.camera.base;

import android.hardware.Camera;

/**
 * The camera behind a preview surface: opens the device camera on one side and tells its preview
 * size, display orientation and facing, which the detector needs to read each frame.
 */
public interface CameraEngine {

    /**
     * Opens the camera facing that side (Camera.CameraInfo.CAMERA_FACING_FRONT or _BACK) once, and
     * returns it; null when the device has no camera there or it cannot be opened.
     */
    Camera openCamera(int cameraFacing);

    /**
     * The opened camera, or null.
     */
    Camera getCamera();

    /**
     * Stops frames from arriving but keeps the camera open.
     */
    void stopPreview();

    /**
     * Frees the camera so that other apps can use it.
     */
    void release();

    /**
     * Preview frame size in pixels as the camera delivers it, before any display rotation.
     */
    int getPreviewWidth();

    int getPreviewHeight();

    int getDisplayOrientation();

    int getCameraFacing();
}
