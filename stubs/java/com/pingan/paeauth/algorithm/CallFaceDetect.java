/* Stand-in for the face SDK's native detector (libCallFaceDetect, a device library not available here):
   it finds the face as the region of a grey frame that stands out from the frame's border, and counts the
   mouth and head actions the check asks for as done while that face is seen. A blank frame has no face. */
package com.pingan.paeauth.algorithm;

/** Native face detector of the SDK; frames are grey levels 0..255, row by row, width values a row. */
public class CallFaceDetect {

    /** A pixel belongs to the face when it differs this much from the border's mean level. */
    private static final float FACE_CONTRAST = 24f;

    /** The face found in the last frame: x, y, width, height; null when there was none. */
    private int[] face;

    /** Loads the model files from dataDir; the stand-in has none to load and reports success. */
    public int init(String dataDir) {
        return 0;
    }

    public void initial_Global() {
        face = null;
    }

    public void destroy() {
        face = null;
    }

    /** {faces, x, y, w + h, w - h}: one face and its box, or {0, ...} when the frame is blank. */
    public int[] LMS_GetFaceRect(float[] data, int height, int width) {
        face = findFace(data, height, width);
        if (face == null) {
            return new int[]{0, 0, 0, 0, 0};
        }
        return new int[]{1, face[0], face[1], face[2] + face[3], face[2] - face[3]};
    }

    /** {1, x, y, w, h} while a face is seen, {0, 0, 0, 0, 0} when it is lost. */
    public int[] LMS_TrackFaceRect(float[] data, int height, int width) {
        face = findFace(data, height, width);
        return face == null ? new int[]{0, 0, 0, 0, 0} : new int[]{1, face[0], face[1], face[2], face[3]};
    }

    /** {0, yaw, pitch, rotate} x100 of the face seen last, looking straight (pitch carries the +8 the caller takes off); {-1, ...} without a face. */
    public int[] Get_Pose_Detect(float[] angles) {
        return face == null ? new int[]{-1, 0, 0, 0} : new int[]{0, 0, 800, 0};
    }

    /** 1: the mouth action the check asks for is done while a face is seen. */
    public int MouthActiveDetector(float threshold, float[] motion) {
        return face == null ? 0 : 1;
    }

    /** 0: the head action is done while a face is seen; -1 without a face. */
    public int HeadActiveDetector(float yaw, float rotate, float pitch) {
        return face == null ? -1 : 0;
    }

    /** 0: no jump between frames. */
    public int VelocityEstimate(int x, int y, int w, int h, float a, float b, float c, float d, int limit, float e) {
        return 0;
    }

    /** 0: no discontinuity attack. */
    public int NoncontinuityAttack(int faceDirection) {
        return 0;
    }

    /** Mean grey level inside the box. */
    public float Brightness(float[] data, int height, int width, int x, int y, int w, int h) {
        float sum = 0;
        int count = 0;
        for (int row = Math.max(0, y); row < Math.min(height, y + h); row++) {
            for (int col = Math.max(0, x); col < Math.min(width, x + w); col++) {
                sum += data[row * width + col];
                count++;
            }
        }
        return count == 0 ? 0f : sum / count;
    }

    /** Sharpness 0..1: how far the box's mean level stands from the border's. */
    public float getMotionBlurness(float[] data, int height, int width, int x, int y, int w, int h) {
        return Math.abs(Brightness(data, height, width, x, y, w, h) - borderLevel(data, height, width)) / 255f;
    }

    /** Bounding box {x, y, w, h} of the pixels that stand out from the border, or null. */
    private static int[] findFace(float[] data, int height, int width) {
        if (data == null || height < 3 || width < 3 || data.length < height * width) {
            return null;
        }
        float border = borderLevel(data, height, width);
        int left = width, top = height, right = -1, bottom = -1;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if (Math.abs(data[row * width + col] - border) > FACE_CONTRAST) {
                    left = Math.min(left, col);
                    right = Math.max(right, col);
                    top = Math.min(top, row);
                    bottom = Math.max(bottom, row);
                }
            }
        }
        return right < 0 ? null : new int[]{left, top, right - left + 1, bottom - top + 1};
    }

    /** Mean grey level of the frame's outermost rows and columns. */
    private static float borderLevel(float[] data, int height, int width) {
        float sum = 0;
        for (int col = 0; col < width; col++) {
            sum += data[col] + data[(height - 1) * width + col];
        }
        for (int row = 1; row < height - 1; row++) {
            sum += data[row * width] + data[row * width + width - 1];
        }
        return sum / (2 * width + 2 * (height - 2));
    }
}
