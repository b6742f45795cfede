/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ScrollBar under its real name. */
package com.shizhefei.view.indicator.slidebar;

import com.shizhefei.view.indicator.a.d;

/** ScrollBar: as com.shizhefei.view.indicator.a.d, with its Gravity under the real name. */
public interface ScrollBar extends d {

    enum Gravity {
        TOP,
        CENTENT,
        BOTTOM
    }
}
