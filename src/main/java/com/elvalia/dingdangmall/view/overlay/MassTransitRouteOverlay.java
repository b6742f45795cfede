/*
 * Public-transit variant of RouteOverlay, which draws each step of the route as a polyline.
 */
package com.elvalia.dingdangmall.view.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

/** Draws a public-transit route; see RouteOverlay. */
public class MassTransitRouteOverlay extends RouteOverlay {

    public MassTransitRouteOverlay(BaiduMap map) {
        super(map);
    }

    /**
     * Call this before addToMap or zoomToSpan, which use the steps stored here.
     */
    public void setData(MassTransitRouteLine line) {
        setRouteLine(line);
    }

    /** Whether origin and destination are in the same city; the route is drawn as it comes either way. */
    public void setSameCity(boolean sameCity) {
    }
}
