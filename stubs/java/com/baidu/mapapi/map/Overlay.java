/* Stand-in for the Baidu Map SDK: base of the objects added to a BaiduMap (kept in its overlay list, not drawn). */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    /** Takes this overlay off its map. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
