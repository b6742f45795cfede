/*
 * A GridView whose onMeasure replaces the height limit with a very large AT_MOST, so the grid
 * reports the height of all its rows and lets a surrounding ScrollView scroll it.
 */
package com.elvalia.dingdangmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView that measures all its rows, so it shows every cell inside a ScrollView instead of scrolling itself. */
public class MyMesureGridView extends GridView {

    public MyMesureGridView(Context context) {
        super(context);
    }

    public MyMesureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMesureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // that still fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
