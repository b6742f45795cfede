/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: FixedIndicatorView, tabs sharing the width equally. */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

/** FixedIndicatorView: an indicator whose tabs share its width equally. */
public class FixedIndicatorView extends IndicatorStrip {

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFixed(true);
    }
}
