/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: result listener for compressing one file. */
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
