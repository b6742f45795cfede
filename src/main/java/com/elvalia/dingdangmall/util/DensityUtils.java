/*
 * Converts dp lengths to whole pixels using the density of the context's resources.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;

/** dp to pixel conversion with the display density of the given context. */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp in pixels, rounded to the nearest pixel (for example 20 dp at density 2 is 40). */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the truncating cast rounds to the nearest pixel: 10.5 dp at density
        // 1.5 is 15.75, plus 0.5 is 16.25, which gives 16.
        return (int) (dp * density + 0.5f);
    }
}
