/* Stand-in for the face SDK's default camera engine (device camera not available): a camera that opens nothing and delivers no frames. */
package com.pingan.paeauth.camera;

import android.content.Context;
import android.hardware.Camera;

import com.pingan.paeauth.camera.base.CameraEngine;

/** Reports the SDK's preview size (640x480, as in config.Config) and the front camera, but never opens a camera. */
public class DefaultCameraEngine implements CameraEngine {

    public DefaultCameraEngine(Context context) {
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void release() {
    }

    @Override
    public int getPreviewWidth() {
        return 640;
    }

    @Override
    public int getPreviewHeight() {
        return 480;
    }

    @Override
    public int getDisplayOrientation() {
        return 0;
    }

    @Override
    public int getCameraFacing() {
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
