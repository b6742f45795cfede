/*
 * Wraps LinkMovementMethod's touch handling so that a tapped link whose intent no activity can
 * handle is logged and swallowed rather than thrown; one shared instance is handed out by
 * getInstance.
 */
package com.elvalia.dingdangmall.util;

import android.content.ActivityNotFoundException;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that ignores a link click no app can open, instead of crashing with
 * ActivityNotFoundException (for example a tel: or mailto: link on a device without such an app).
 */
public class SafeLinkMovementMethod extends LinkMovementMethod {

    /**
     * Created on first use by getInstance and shared by every caller after that.
     */
    private static SafeLinkMovementMethod instance;

    public static SafeLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SafeLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (ActivityNotFoundException e) {
            Log.w("SafeLinkMovementMethod", "no activity for link", e);
            // Returning true reports the touch as consumed, so the TextView takes no further
            // action for it.
            return true;
        }
    }
}
