/* Stand-in for the Baidu Map SDK: makes marker icons from a resource id or from a view (nothing is drawn). */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Resource never loaded; any id gives an icon.
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return view == null ? null : new BitmapDescriptor();
    }
}
