/* Stand-in for the face SDK's native detector (libCallFaceDetect, not available off device): it loads nothing and reports no face, no pose and no motion for every frame. */
package com.pingan.paeauth.algorithm;

/** Native face detector of the SDK; here every query answers "nothing detected". */
public class CallFaceDetect {

    /** Loads the model files from dataDir; the stand-in has none to load and reports success. */
    public int init(String dataDir) {
        return 0;
    }

    public void initial_Global() {
    }

    public void destroy() {
    }

    /** {status, x, y, w, h}: status 0, the face was not tracked. */
    public int[] LMS_TrackFaceRect(float[] data, int height, int width) {
        return new int[]{0, 0, 0, 0, 0};
    }

    /** {status, x, y, a, b}: status -1, no face in this frame (the caller drops it). */
    public int[] LMS_GetFaceRect(float[] data, int height, int width) {
        return new int[]{-1, 0, 0, 0, 0};
    }

    /** {status, yaw, pitch, rotate}: status -1, no pose found. */
    public int[] Get_Pose_Detect(float[] angles) {
        return new int[]{-1, 0, 0, 0};
    }

    /** 0: the mouth did not move; motion[0] is left as given. */
    public int MouthActiveDetector(float threshold, float[] motion) {
        return 0;
    }

    /** -1: no head movement seen (0 would mean the head action is done). */
    public int HeadActiveDetector(float yaw, float rotate, float pitch) {
        return -1;
    }

    /** 0: no jump between frames. */
    public int VelocityEstimate(int x, int y, int w, int h, float a, float b, float c, float d, int limit, float e) {
        return 0;
    }

    /** 0: no discontinuity attack. */
    public int NoncontinuityAttack(int faceDirection) {
        return 0;
    }

    public float Brightness(float[] data, int height, int width, int x, int y, int w, int h) {
        return 0f;
    }

    public float getMotionBlurness(float[] data, int height, int width, int x, int y, int w, int h) {
        return 0f;
    }
}
