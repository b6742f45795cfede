/*
 * Fixed settings: the version string that CameraPresenter.getVersion returns, frame counts,
 * cascade and model file names, and a 640x480 preview size.
 */
package com.pingan.paeauth.config;

public class Config {
    public static final String VERSION = "4.2.2";
    public static final int LIVENESS_FRAMES = 2;
    public static final int FACE_MIN_FRAMES = 5;
    public static final int FACE_MAX_FRAMES = 5;
    public static final String FACE_CASCADE_FILE = "haarcascade_frontalface_alt2.xml";
    public static final String MODEL_FILE = "3dmodel.bin";
    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;
}
