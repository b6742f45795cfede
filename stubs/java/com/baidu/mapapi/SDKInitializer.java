/* Stand-in for the Baidu Map SDK (map rendering/search service): initialisation does nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
