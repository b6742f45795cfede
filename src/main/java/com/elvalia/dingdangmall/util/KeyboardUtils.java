/*
 * Shows and hides the soft keyboard through InputMethodManager. Hiding can run at once or after
 * DELAY_MS on the view's message queue; showing always focuses the field first and asks for the
 * keyboard only after the delay. Both paths do nothing for a null view or context.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard through InputMethodManager. */
public final class KeyboardUtils {

    /** Delay before a keyboard is shown or hidden around a dialog, so the window has its focus. */
    private static final long DELAY_MS = 200;

    private KeyboardUtils() {
    }

    public static void hideKeyboard(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        hide(editText, context);
    }

    /** Hides the keyboard shortly after, for example once a dialog has been dismissed. */
    public static void hideKeyboardDelayed(final View view) {
        if (view == null) {
            return;
        }
        // The Runnable runs later on the thread that owns the view's message queue.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The context is read from the view when the delayed task runs rather than held
                // from the call.
                hide(view, view.getContext());
            }
        }, DELAY_MS);
    }

    private static void hide(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden for the window the view belongs to, found through its window
            // token; flags 0 asks for no special hide mode.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses editText and shows the keyboard for it shortly after (callers often call this right after dialog.show()). */
    public static void showKeyboard(final EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Making the field focusable in both modes lets requestFocus succeed even if it was set
        // unfocusable before.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is asked for only after the delay, once the window holding the field has
        // had time to take focus.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    // SHOW_IMPLICIT asks for the keyboard without forcing it.
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, DELAY_MS);
    }
}
