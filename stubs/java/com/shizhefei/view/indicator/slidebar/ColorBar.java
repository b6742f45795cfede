/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ColorBar, a plain colored scroll bar. */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

/** ColorBar: a bar of one color and a fixed height (px) at the given gravity. */
public class ColorBar implements ScrollBar {

    private final int color;
    private final int height;
    private final ScrollBar.Gravity gravity;

    /**
     * The context is unused here; the library's ColorBar builds its bar View from it.
     */
    public ColorBar(Context context, int color, int height, ScrollBar.Gravity gravity) {
        this.color = color;
        this.height = height;
        this.gravity = gravity == null ? ScrollBar.Gravity.BOTTOM : gravity;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height > 0 ? Math.min(height, tabHeight) : tabHeight;
    }

    @Override
    public ScrollBar.Gravity getGravity() {
        return gravity;
    }
}
