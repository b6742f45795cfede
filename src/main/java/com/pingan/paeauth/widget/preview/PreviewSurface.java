/*
 * Contract of a camera preview view: given a camera engine and a frame callback, it starts and
 * stops the preview for a camera facing.
 */
package com.pingan.paeauth.widget.preview;

import com.pingan.paeauth.camera.base.CameraEngine;

/**
 * A view that shows the preview of its camera engine and hands the frames to its callback.
 */
public interface PreviewSurface {

    CameraEngine getCameraEngine();

    void setCameraEngine(CameraEngine cameraEngine);

    void setCallback(PreviewCallback callback);

    void startPreview(int cameraFacing);

    void stopPreview();
}
