/*
 * Cycling variant of RouteOverlay, which does all the drawing and zooming.
 */
package com.elvalia.dingdangmall.view.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/** Draws a cycling route; see RouteOverlay. */
public class BikingRouteOverlay extends RouteOverlay {

    public BikingRouteOverlay(BaiduMap map) {
        super(map);
    }

    /**
     * Call this before addToMap or zoomToSpan, which use the steps stored here.
     */
    public void setData(BikingRouteLine line) {
        setRouteLine(line);
    }
}
