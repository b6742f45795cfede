/*
 * Thin wrapper over android.util.Log in which every method logs only while the static flag
 * debugEnabled is true, so nothing is logged by default. Methods without a tag parameter log under
 * the fixed TAG; the rest use the caller's tag.
 */
package com.pingan.paeauth.util;

import android.util.Log;

public class Logger {
    public static final String TAG = "PaFaceDetector";
    /**
     * Public and static, so it is one process-wide switch that code can also write directly;
     * CameraPresenter.setDebugEnabled changes it through setDebugEnabled.
     */
    public static boolean debugEnabled = false;

    public static void logDebugDefaultTag(String message) {
        if (debugEnabled) Log.d(TAG, message);
    }

    public static void logDebug(String tag, String message) {
        if (debugEnabled) Log.d(tag, message);
    }

    public static void logVerbose(String message) {
        if (debugEnabled) Log.v(TAG, message);
    }

    public static void logVerbose(String tag, String message) {
        if (debugEnabled) Log.v(tag, message);
    }

    public static void logDebugPlain(String message) {
        if (debugEnabled) Log.d(TAG, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        if (debugEnabled) Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        if (debugEnabled) Log.i(tag, message);
    }

    public static void logInfo(String message) {
        if (debugEnabled) Log.i(TAG, message);
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) Log.e(tag, message);
    }

    public static void logError(String message) {
        if (debugEnabled) Log.e(TAG, message);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
