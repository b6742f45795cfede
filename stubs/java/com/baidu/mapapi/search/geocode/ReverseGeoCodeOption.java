/* Stand-in for the Baidu Map SDK search service: request of a reverse geocoding (point to address). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    private LatLng location;

    public ReverseGeoCodeOption location(LatLng location) { this.location = location; return this; }

    public LatLng getLocation() { return location; }
}
