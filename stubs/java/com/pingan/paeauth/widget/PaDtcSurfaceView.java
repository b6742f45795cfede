/* Stand-in for the face SDK's camera preview view (device camera not available): an empty SurfaceView whose preview never delivers a frame. */
package com.pingan.paeauth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.pingan.paeauth.camera.base.CameraEngine;
import com.pingan.paeauth.widget.preview.PreviewCallback;
import com.pingan.paeauth.widget.preview.PreviewSurface;

/** Holds the camera engine and the frame callback; starting the preview shows and sends nothing. */
public class PaDtcSurfaceView extends SurfaceView implements PreviewSurface {

    private CameraEngine cameraEngine;
    private PreviewCallback callback;

    public PaDtcSurfaceView(Context context) {
        super(context);
    }

    public PaDtcSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    @Override
    public void startPreview(int cameraFacing) {
    }

    @Override
    public void stopPreview() {
    }
}
