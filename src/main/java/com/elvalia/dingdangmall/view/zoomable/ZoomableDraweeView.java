/*
 * Zooms a Fresco image view by scaling and moving the view itself. A ScaleGestureDetector feeds
 * pinches to zoomTo, which keeps the scale between MIN_SCALE and MAX_SCALE. A GestureDetector
 * passes taps to a replaceable listener. onTouchEvent feeds both detectors every event, pans with
 * one finger while zoomed, and decides whether the parent may take the touch stream.
 */
package com.elvalia.dingdangmall.view.zoomable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SimpleDraweeView that can be zoomed: pinch to scale between 1x and 3x, drag to pan while
 * zoomed, and taps go to the tap listener (ZoomTapListener toggles zoom on double tap). The zoom
 * is applied as the view's own scale and translation.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    /**
     * Package-visible so that ZoomTapListener can zoom back to it.
     */
    static final float MIN_SCALE = 1f;
    static final float MAX_SCALE = 3f;

    /**
     * Not final, because setTapListener replaces it with a detector bound to the new listener.
     */
    private GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The default does nothing, so taps are ignored until a listener is set.
     */
    private GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener();
    private boolean allowTouchInterceptionWhileZoomed = true;
    private boolean longpressEnabled = true;
    private float lastX;
    private float lastY;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built with the no-op listener; setTapListener rebuilds it.
        gestureDetector = new GestureDetector(context, tapListener);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by this pinch step: 2x with a factor of 1.1 asks
                // for 2.2x. zoomTo then clamps it to 1..3.
                zoomTo(getScaleX() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** When false, a parent (e.g. a ViewPager) may not take the touch stream while the image is zoomed in. */
    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        this.allowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        this.longpressEnabled = enabled;
        gestureDetector.setIsLongpressEnabled(enabled);
    }

    /** Receives the taps (single, double, long) on this view. */
    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        // Null falls back to the no-op listener, so the detector always has a callback.
        this.tapListener = listener != null ? listener : new GestureDetector.SimpleOnGestureListener();
        gestureDetector = new GestureDetector(getContext(), this.tapListener);
        // The new detector starts with its own default, so the saved long-press setting is applied
        // again.
        gestureDetector.setIsLongpressEnabled(longpressEnabled);
    }

    public boolean isZoomed() {
        // Compares only the x scale, because zoomTo always sets both axes alike.
        return getScaleX() > MIN_SCALE;
    }

    /** Scales to scale (clamped to 1..3) around the point (focusX, focusY) where zooming started; 1 resets the pan. */
    public void zoomTo(float scale, float focusX, float focusY) {
        // A request of 5 gives 3, and one of 0.5 gives 1.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        if (!isZoomed()) {
            // The zoom centre is fixed when zooming starts; moving it while zoomed would make the image jump.
            setPivotX(focusX);
            setPivotY(focusY);
        }
        setScaleX(target);
        setScaleY(target);
        // Back at 1x the pan is cleared, so the image returns to its resting place.
        if (target == MIN_SCALE) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a tap and a pinch can each be recognised.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because the view's own scale and translation change
                // its local coordinates while it moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning only when zoomed, with one finger and no pinch under way, keeps a
                // pinch's focus movement from also dragging the image.
                if (isZoomed() && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                }
                // Updated even when not panning, so the next pan step does not jump by the
                // distance moved meanwhile.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        if (getParent() != null) {
            // Recomputed on every event, so the parent is blocked only while zoomed and only when
            // interception is turned off.
            getParent().requestDisallowInterceptTouchEvent(isZoomed() && !allowTouchInterceptionWhileZoomed);
        }
        // Every event is consumed, so the detectors receive the whole gesture.
        return true;
    }
}
