/*
 * Adapts RouteOverlay to walking routes: setData passes the WalkingRouteLine on to the inherited
 * setRouteLine.
 */
package com.elvalia.dingdangmall.view.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/** Draws a walking route; see RouteOverlay. */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(WalkingRouteLine line) {
        setRouteLine(line);
    }
}
