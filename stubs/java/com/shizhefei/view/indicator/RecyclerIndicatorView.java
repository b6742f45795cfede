/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: RecyclerIndicatorView, a scrolling row of tabs. */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

/** RecyclerIndicatorView: behaves as ScrollIndicatorView. */
public class RecyclerIndicatorView extends ScrollIndicatorView {

    /**
     * Here a ScrollIndicatorView; the library's RecyclerIndicatorView extends RecyclerView.
     */
    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
