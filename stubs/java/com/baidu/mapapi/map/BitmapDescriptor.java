/* Stand-in for the Baidu Map SDK: a marker/location icon; nothing is drawn, so it holds nothing. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
