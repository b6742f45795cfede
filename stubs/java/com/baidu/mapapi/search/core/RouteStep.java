/* Stand-in for the Baidu Map SDK route search: one step of a route, with the points it passes. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
    private List<LatLng> wayPoints = new ArrayList<LatLng>();

    public List<LatLng> getWayPoints() { return wayPoints; }
    public void setWayPoints(List<LatLng> wayPoints) { this.wayPoints = wayPoints; }
}
