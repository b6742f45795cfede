/*
 * Receives results, state codes and progress; passed to the detector with each frame.
 */
package com.pingan.paeauth.presenter.listener;

import com.pingan.paeauth.model.FaceResult2;

public interface ResultListener {
    void onResult2(FaceResult2 paAvlResult2);

    void onStateChanged(int state);

    void onProgress(int progress);
}
