/* Stand-in for the Baidu Map SDK search service: answer of a geocoding (see GeoCoder for what the stand-in answers). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private final String address;
    private final LatLng location;

    public GeoCodeResult(ERRORNO error, String address, LatLng location) {
        super(error);
        this.address = address;
        this.location = location;
    }

    /** The address that was asked for. */
    public String getAddress() { return address; }

    /** The point found, null when not found. */
    public LatLng getLocation() { return location; }
}
