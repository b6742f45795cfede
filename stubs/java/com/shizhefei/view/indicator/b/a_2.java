/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: OnTransitionTextListener, which colors and sizes tab texts by how selected they are. */
package com.shizhefei.view.indicator.b;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * OnTransitionTextListener: a(selectColor, unSelectColor) sets the colors, b(context,
 * selectSizeId, unSelectSizeId) the text sizes from dimension resources; a(tab, position,
 * selectPercent) applies them, blended by selectPercent (1 = selected), to the tab if it is a
 * TextView, otherwise to the first TextView inside it.
 */
public class a_2 implements Indicator.OnTransitionListener {

    private boolean hasColors;
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public a_2() {
    }

    /** setColor */
    public a_2 a(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.hasColors = true;
        return this;
    }

    /** setSizeId */
    public a_2 b(Context context, int selectSizeId, int unSelectSizeId) {
        this.selectSize = context.getResources().getDimensionPixelSize(selectSizeId);
        this.unSelectSize = context.getResources().getDimensionPixelSize(unSelectSizeId);
        return this;
    }

    /** onTransition */
    @Override
    public void a(View view, int position, float selectPercent) {
        TextView textView = findTextView(view);
        if (textView == null) {
            return;
        }
        if (hasColors) {
            textView.setTextColor(
                    com.shizhefei.view.a.a_2.blend(unSelectColor, selectColor, selectPercent));
        }
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                TextView found = findTextView(group.getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
