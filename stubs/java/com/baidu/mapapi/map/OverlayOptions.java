/* Stand-in for the Baidu Map SDK: base of the overlay builders passed to BaiduMap.addOverlay. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
