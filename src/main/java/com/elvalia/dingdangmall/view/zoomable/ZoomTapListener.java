/*
 * Double-tap handler for a ZoomableDraweeView; it switches the view between 1x and 2x around the
 * tapped point.
 */
package com.elvalia.dingdangmall.view.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Double tap on a ZoomableDraweeView zooms in to 2x at the tapped point, or back out to 1x when zoomed. */
public class ZoomTapListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Scale of a double tap when the view is not zoomed.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ZoomableDraweeView view;

    public ZoomTapListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Zooming out resets the pan, because zoomTo clears the translation at 1x.
        if (view.isZoomed()) {
            view.zoomTo(ZoomableDraweeView.MIN_SCALE, e.getX(), e.getY());
        } else {
            view.zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
        }
        return true;
    }
}
