/*
 * Stand-in for the Umeng share service (no platform app can be reached). open() and share() post
 * to the main looper the listener's onStart and onCancel: no share happened. The platform reported
 * is the chosen one for share(), and for open() (the share board) the first of the display list,
 * or null. The web page last handed to a share is kept for a test to read (lastPageForTest).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA firstDisplayed;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private static UMWeb lastPage;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        // Only the first platform is kept; the library's share board lists every one given.
        this.firstDisplayed = platforms == null || platforms.length == 0 ? null : platforms[0];
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        // The text is dropped; the library's withText adds it to the shared content.
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        lastPage = media;
        return this;
    }

    /** The web page of the last share or share board opened (test-only). */
    public static UMWeb lastPageForTest() {
        return lastPage;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Opens the share board (here: reports start, then cancel). */
    public ShareAction open() {
        finishUnshared(firstDisplayed);
        return this;
    }

    /** Shares straight to the chosen platform (here: reports start, then cancel). */
    public ShareAction share() {
        finishUnshared(platform);
        return this;
    }

    private void finishUnshared(final SHARE_MEDIA reported) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(reported);
                listener.onCancel(reported);
            }
        });
    }
}
