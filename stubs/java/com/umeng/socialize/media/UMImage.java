/* Stand-in for the Umeng share service: an image to share, given as a resource id or a URL/path (kept as values). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resourceId;
    private final String url;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resourceId = 0;
        this.url = url;
    }

    /** 0 when made from a URL. */
    public int getResourceId() { return resourceId; }

    /** null when made from a resource. */
    public String getUrl() { return url; }
}
