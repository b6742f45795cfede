/*
 * Stand-in for the Baidu Map SDK geocoding service (a network service that cannot be had).
 * Answers are posted to the main looper: geocode() answers NO_ERROR with the location of the first
 * known place whose name or address contains the asked address, else RESULT_NOT_FOUND with no
 * location; reverseGeoCode() answers NO_ERROR with the asked point, an empty address ("" in every
 * address field) and, as its POI list, the known places within 5 km of the point, nearest first.
 * There is no map data: the known places are set from outside with the static hook
 *
 *     GeoCoder.setPlaces(List<PoiInfo> places)   // none by default
 *
 * called by a test or by the start program. Nothing is delivered after destroy().
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder extends StandInSearch<OnGetGeoCoderResultListener> {
    private static final double NEARBY_METRES = 5000;
    private static volatile List<PoiInfo> places = new ArrayList<PoiInfo>();

    private GeoCoder() {
    }

    /** Sets the points of interest that reverse geocoding knows; null means none. */
    public static void setPlaces(List<PoiInfo> known) {
        places = known == null ? new ArrayList<PoiInfo>() : new ArrayList<PoiInfo>(known);
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        String asked = option.getAddress() == null ? "" : option.getAddress();
        PoiInfo found = null;
        for (PoiInfo place : places) {
            // A null or empty address never matches, so the answer is RESULT_NOT_FOUND. A place's
            // null name or address is tested as the text "null".
            if (found == null && !asked.isEmpty() && (String.valueOf(place.name).contains(asked) || String.valueOf(place.address).contains(asked))) {
                found = place;
            }
        }
        final GeoCodeResult result = found == null ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, asked, null)
                : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, asked, found.location);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.getLocation() == null) {
            return false;
        }
        final LatLng point = option.getLocation();
        List<PoiInfo> nearby = new ArrayList<PoiInfo>();
        for (PoiInfo place : places) {
            if (DistanceUtil.getDistance(point, place.location) <= NEARBY_METRES) {
                nearby.add(place);
            }
        }
        Collections.sort(nearby, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, point, "",
                new ReverseGeoCodeResult.AddressComponent(), nearby);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
