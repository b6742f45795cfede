/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ColorBar, a plain colored scroll bar. */
package com.shizhefei.view.indicator.a;

import android.content.Context;

/** ColorBar: a bar of one color and a fixed height (px) at the given gravity. */
public class a_2 implements d {

    private final int color;
    private final int height;
    private final d.a_2 gravity;

    public a_2(Context context, int color, int height, d.a_2 gravity) {
        this.color = color;
        this.height = height;
        this.gravity = gravity == null ? d.a_2.BOTTOM : gravity;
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
    public d.a_2 getGravity() {
        return gravity;
    }
}
