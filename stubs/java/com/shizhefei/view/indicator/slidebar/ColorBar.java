/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: ColorBar under its real name. */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

import com.shizhefei.view.indicator.a.a_2;
import com.shizhefei.view.indicator.a.d;

/** ColorBar(context, color, height px, gravity): see com.shizhefei.view.indicator.a.a_2. */
public class ColorBar extends a_2 implements ScrollBar {

    public ColorBar(Context context, int color, int height, ScrollBar.Gravity gravity) {
        super(context, color, height,
                gravity == null ? d.a_2.BOTTOM : d.a_2.valueOf(gravity.name()));
    }
}
