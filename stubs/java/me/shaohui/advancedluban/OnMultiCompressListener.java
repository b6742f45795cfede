/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: result listener for compressing a list of files. */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
