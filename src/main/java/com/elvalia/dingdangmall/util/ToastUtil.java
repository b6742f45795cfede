/*
 * Shows short toasts from a message string or a string resource; the resource overload looks up
 * the text and reuses the string overload, which always uses the application context when there is
 * one.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. A null context or message shows nothing. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        // The application context lets the toast outlive the activity without keeping it alive.
        Context app = context.getApplicationContext();
        Toast.makeText(app != null ? app : context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the string resource resId. */
    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // getString resolves resId through the given context before the null-message check in the
        // other overload.
        show(context, context.getString(resId));
    }
}
