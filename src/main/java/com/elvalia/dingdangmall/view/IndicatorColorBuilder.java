/*
 * Wraps the indicator library's OnTransitionTextListener so a caller gets one already given the
 * selected and unselected tab text colors.
 */
package com.elvalia.dingdangmall.view;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/** Builds the tab listener that colors indicator tab texts: selected tabs in one color, the others in another. */
public class IndicatorColorBuilder {

    public OnTransitionTextListener setColors(int selectedColor, int unselectedColor) {
        return new OnTransitionTextListener().setColor(selectedColor, unselectedColor);
    }
}
