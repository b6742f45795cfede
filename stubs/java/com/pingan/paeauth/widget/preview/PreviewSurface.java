/* Stand-in for the face SDK's preview surface contract (device camera code not in the source tree): what CameraPresenter asks of the preview view. */
package com.pingan.paeauth.widget.preview;

import com.pingan.paeauth.camera.base.CameraEngine;

public interface PreviewSurface {

    CameraEngine getCameraEngine();

    void setCameraEngine(CameraEngine cameraEngine);

    void setCallback(PreviewCallback callback);

    void startPreview(int cameraFacing);

    void stopPreview();
}
