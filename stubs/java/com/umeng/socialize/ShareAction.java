/*
 * Stand-in for the Umeng share service (no platform app can be reached). open() and share() record
 * this action as the last one (static getLastShareAction(), for tests: text, media, platform,
 * display list), then, posted to the main looper, call the listener's onStart and onCancel: no
 * share happened. The platform reported is the chosen one for share(), and for open() (the share
 * board) the first of the display list, or null.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private static volatile ShareAction lastShareAction;

    private final Activity activity;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public static ShareAction getLastShareAction() {
        return lastShareAction;
    }

    public static void clearLastShareAction() {
        lastShareAction = null;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? Collections.<SHARE_MEDIA>emptyList() : new ArrayList<SHARE_MEDIA>(Arrays.asList(platforms));
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Opens the share board (here: records the action and reports start, then cancel). */
    public ShareAction open() {
        finishUnshared(displayList.isEmpty() ? null : displayList.get(0));
        return this;
    }

    /** Shares straight to the chosen platform (here: records the action and reports start, then cancel). */
    public ShareAction share() {
        finishUnshared(platform);
        return this;
    }

    public List<SHARE_MEDIA> getDisplayList() { return displayList; }
    public SHARE_MEDIA getPlatform() { return platform; }
    public String getText() { return text; }
    public UMWeb getMedia() { return media; }
    public Activity getActivity() { return activity; }

    private void finishUnshared(final SHARE_MEDIA reported) {
        lastShareAction = this;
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
