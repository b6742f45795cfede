/*
 * Static helpers over the android.hardware.Camera API: they compute a camera's display
 * orientation, pick a preview size, probe whether the default camera opens, and list a camera's
 * landscape preview sizes. The two probing methods open and release the camera themselves. While
 * another owner holds the camera the open fails, so isCameraAvailable reports false and
 * getPreviewSizes returns an empty list.
 */
package com.pingan.paeauth.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CameraUtil {
    private static final String TAG = "b";
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_270 = 270;

    private static SizeComparator sizeComparator = new SizeComparator();

    /**
     * Orders sizes by width alone, ascending; sizes of equal width compare as equal whatever their
     * height.
     */
    private static class SizeComparator implements java.util.Comparator<Camera.Size>{
        @Override
        public int compare(Camera.Size size0, Camera.Size size1) {
            return compareSizes(size0, size1);
        }

        public int compareSizes(Camera.Size one, Camera.Size two) {
            if (one.width == two.width) {
                return 0;
            } else if (one.width > two.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * context must be an Activity or the cast throws; null returns 0. Front cameras add the
     * display rotation, then mirror: orientation 270 at rotation 90 gives (270 + 90) % 360 = 0,
     * then (360 - 0) % 360 = 0. Back cameras subtract: orientation 90 at rotation 0 gives 90.
     */
    public static int getDisplayOrientation(Context context, int cameraId) {
        if (context == null) return 0;

        Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        Activity activity = (Activity) context;
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = ROTATION_0;
                break;
            case Surface.ROTATION_90:
                degrees = ROTATION_90;
                break;
            case Surface.ROTATION_180:
                degrees = ROTATION_180;
                break;
            case Surface.ROTATION_270:
                degrees = ROTATION_270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Sorts the caller's list in place by width, then returns the first size matching both width
     * and height, else the narrowest size; height comes before width in the parameters. An empty
     * list throws from get(0).
     */
    public static Camera.Size findBestSize(List<Camera.Size> sizes, int height, int width) {
        Collections.sort(sizes, sizeComparator);
        int i = 0;
        for(Camera.Size s : sizes){
            if (s.width == width && s.height == height) {
                return sizes.get(i);
            }
            i++;
        }
        return sizes.get(0);
    }

    /**
     * Camera.open() returns null when there is no back-facing camera, so getParameters throws into
     * the catch and the result is false.
     */
    public static boolean isCameraAvailable(){
        boolean result = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters params = camera.getParameters();
            camera.setParameters(params);
        } catch (Exception e) {
            result = false;
        }

        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * Keeps only sizes wider than tall, as maps with keys width and height; a failure midway
     * returns the sizes gathered so far, and the finally block stops and releases any camera it
     * opened.
     */
    public static ArrayList<HashMap<String, Integer>> getPreviewSizes(int cameraId) {
        ArrayList<HashMap<String, Integer>> sizes = new ArrayList<HashMap<String, Integer>>();
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            if (camera == null) camera = Camera.open(0);
            Camera.Parameters params = camera.getParameters();
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                if (size.width > size.height) {
                    HashMap<String, Integer> sizeMap = new HashMap<String, Integer>();
                    sizeMap.put("width", size.width);
                    sizeMap.put("height", size.height);
                    sizes.add(sizeMap);
                }
            }
        } catch(Exception e){
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
        }
        return sizes;
    }
}
