/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: OnTransitionTextListener under its real names. */
package com.shizhefei.view.indicator.transition;

import android.content.Context;

import com.shizhefei.view.indicator.b.a_2;

/** setColor / setSizeId as a / b of com.shizhefei.view.indicator.b.a_2. */
public class OnTransitionTextListener extends a_2 {

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        a(selectColor, unSelectColor);
        return this;
    }

    public OnTransitionTextListener setSizeId(Context context, int selectSizeId, int unSelectSizeId) {
        b(context, selectSizeId, unSelectSizeId);
        return this;
    }
}
