/*
 * Listener that PaDtcSurfaceView hands every camera preview frame to, together with the camera
 * that produced it.
 */
package com.pingan.paeauth.widget.preview;

import android.hardware.Camera;

/**
 * Receives each preview frame of the camera (NV21 data at the engine's preview size).
 */
public interface PreviewCallback {

    void onPreviewFrame(byte[] data, Camera camera);
}
