/* Stand-in for the face SDK's camera engine contract (device camera code not in the source tree): what CameraPresenter asks of the camera. */
package com.pingan.paeauth.camera.base;

/** The camera behind a PaDtcSurfaceView: its preview size, orientation and facing. */
public interface CameraEngine {

    void stopPreview();

    void release();

    int getPreviewWidth();

    int getPreviewHeight();

    int getDisplayOrientation();

    int getCameraFacing();
}
