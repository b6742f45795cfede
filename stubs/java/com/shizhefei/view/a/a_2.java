/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ColorGradient, a color blended in steps between two colors. */
package com.shizhefei.view.a;

/** ColorGradient: a(step) gives the start color at step 0 and the end color at the last step. */
public class a_2 {

    private final int startColor;
    private final int endColor;
    private final int steps;

    public a_2(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    /** getColor */
    public int a(int step) {
        float fraction = steps <= 0 ? 1f : step / (float) steps;
        return blend(startColor, endColor, fraction);
    }

    /** The color fraction of the way from one color to another, channel by channel (ARGB). */
    public static int blend(int from, int to, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int a = mix(from >>> 24, to >>> 24, f);
        int r = mix((from >> 16) & 0xff, (to >> 16) & 0xff, f);
        int g = mix((from >> 8) & 0xff, (to >> 8) & 0xff, f);
        int b = mix(from & 0xff, to & 0xff, f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
