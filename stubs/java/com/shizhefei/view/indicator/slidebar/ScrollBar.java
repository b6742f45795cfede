/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ScrollBar, the bar drawn under the selected tab. */
package com.shizhefei.view.indicator.slidebar;

/** ScrollBar: the color, height and placement of the bar an indicator draws at its selected tab. */
public interface ScrollBar {

    /**
     * The library's ScrollBar also supplies the bar's View and width.
     */
    int getColor();

    /** The bar height for a tab of the given height. */
    int getHeight(int tabHeight);

    Gravity getGravity();

    /** Gravity: where the bar sits within the tab. */
    enum Gravity {
        TOP,
        CENTENT,
        BOTTOM
    }
}
