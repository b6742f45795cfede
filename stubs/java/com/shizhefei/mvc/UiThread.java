/* Replacement of shizhefei MVCHelper (not on Maven Central), written from this project's callers: delivers results on the Android main thread. */
package com.shizhefei.mvc;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a piece of work on the main thread: at once when already on it, otherwise posted to the
 * main looper.
 */
public final class UiThread {

    private static Handler handler;

    private UiThread() {
    }

    public static void run(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            mainHandler().post(work);
        }
    }

    private static synchronized Handler mainHandler() {
        Looper main = Looper.getMainLooper();
        // A test runner may replace the main looper between runs, so the handler follows it.
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }
}
