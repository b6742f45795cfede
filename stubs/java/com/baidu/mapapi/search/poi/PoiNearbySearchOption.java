/* Stand-in for the Baidu Map SDK search service: request of a POI search by keyword around a point. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    private String keyword;
    private LatLng location;
    private int radius;

    public PoiNearbySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }
    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }

    public String getKeyword() { return keyword; }
    public LatLng getLocation() { return location; }
    public int getRadius() { return radius; }
}
