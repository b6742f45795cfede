/* Stand-in for the Baidu Map SDK: a marker/location icon, either a resource id or a bitmap. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id, 0 when made from a view. */
    public int getResourceId() { return resourceId; }

    /** The snapshot of the view, null when made from a resource. */
    public Bitmap getBitmap() { return bitmap; }
}
