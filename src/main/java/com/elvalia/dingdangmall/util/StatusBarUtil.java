/*
 * Sets the status bar color of an activity's window to a color darkened by an alpha amount;
 * setColor prepares the window flags and blend does the darkening arithmetic.
 */
package com.elvalia.dingdangmall.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** Colors the status bar (API 21 and up; older systems keep their own bar). */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Sets the status bar to color darkened by alpha (0 = color as it is, 255 = black), for
     * example alpha 112 keeps about 56% of each channel.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar flag would stop setStatusBarColor from taking effect, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the bar itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blend(color, alpha));
    }

    static int blend(int color, int alpha) {
        // alpha is clamped to 0..255 first; alpha 112 gives keep = 1 - 112/255 ≈ 0.561, so a
        // channel of 255 becomes (int)(143.0 + 0.5) = 143.
        float keep = 1 - Math.max(0, Math.min(255, alpha)) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        // The result is always fully opaque; any alpha in the input color is dropped.
        return Color.argb(255, red, green, blue);
    }
}
