/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ColorGradient, a color blended in steps between two colors. */
package com.shizhefei.view.utils;

import android.support.v4.graphics.ColorUtils;

/** ColorGradient: getColor(step) gives the start color at step 0 and the end color at the last step. */
public class ColorGradient {

    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        float fraction = steps <= 0 ? 1f : step / (float) steps;
        return blend(startColor, endColor, fraction);
    }

    /** The color fraction (clamped to 0..1) of the way from one color to another, channel by channel (ARGB). */
    public static int blend(int from, int to, float fraction) {
        return ColorUtils.blendARGB(from, to, Math.max(0f, Math.min(1f, fraction)));
    }
}
