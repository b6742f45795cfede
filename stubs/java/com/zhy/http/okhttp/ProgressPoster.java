/* Replacement of OkHttpUtils (hongyang, com.zhy, not on Maven Central), written from this project's callers: counts the bytes of one transfer (FileCallBack's download, RequestCall's upload) and posts the progress to the Callback's inProgress on the main thread, once per whole percent; nothing when the total is unknown. */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.Callback;

public final class ProgressPoster {
    private final Callback<?> callback;
    private final long total;
    private final int id;
    private long done;
    private int lastPercent = -1;

    /** callback may be null (nothing is posted); total is the expected byte count, 0 or less if unknown. */
    public ProgressPoster(Callback<?> callback, long total, int id) {
        this.callback = callback;
        this.total = total;
        this.id = id;
    }

    /** Counts bytes more; posts the progress when it reached a new whole percent. */
    public void add(long bytes) {
        done += bytes;
        if (callback == null || total <= 0) {
            return;
        }
        final float progress = done / (float) total;
        int percent = (int) (progress * 100);
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        OkHttpUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.inProgress(progress, total, id);
            }
        });
    }
}
