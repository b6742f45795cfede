/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: OnTransitionTextListener, which colors and sizes tab texts by how selected they are. */
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

/**
 * OnTransitionTextListener: setColor(selectColor, unSelectColor) sets the colors,
 * setSizeId(context, selectSizeId, unSelectSizeId) the text sizes from dimension resources;
 * onTransition(tab, position, selectPercent) applies them, blended by selectPercent
 * (1 = selected), to the tab if it is a TextView, otherwise to the first TextView inside it.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private boolean hasColors;
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.hasColors = true;
        return this;
    }

    public OnTransitionTextListener setSizeId(Context context, int selectSizeId, int unSelectSizeId) {
        this.selectSize = context.getResources().getDimensionPixelSize(selectSizeId);
        this.unSelectSize = context.getResources().getDimensionPixelSize(unSelectSizeId);
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = findTextView(view);
        if (textView == null) {
            return;
        }
        if (hasColors) {
            textView.setTextColor(
                    ColorGradient.blend(unSelectColor, selectColor, selectPercent));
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
