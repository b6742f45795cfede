/*
 * Keeps a searched route as point lists and draws or frames it on one BaiduMap. A subclass's
 * setData calls setRouteLine, which rebuilds the segment list. addToMap turns each segment into a
 * polyline and records it, and removeFromMap takes off only those recorded polylines. zoomToSpan
 * works from the same segments, so the route must be set first.
 */
package com.elvalia.dingdangmall.view.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one searched route on a BaiduMap: each step of the route line becomes a polyline through
 * its way points; zoomToSpan centres the map on the route and zooms so that all of it fits.
 * Subclasses only take the route line of their travel mode.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    /**
     * Opaque ARGB blue; the top byte FF is full alpha.
     */
    private static final int LINE_COLOR = 0xFF3A8BFF;
    private static final int LINE_WIDTH = 10;

    private final BaiduMap map;
    /**
     * One point list per drawable step, copied from the route so later changes to the route line
     * do not reach it.
     */
    private final List<List<LatLng>> segments = new ArrayList<List<LatLng>>();
    /**
     * Only the overlays this object put on the map, so removeFromMap never touches other overlays.
     */
    private final List<Overlay> added = new ArrayList<Overlay>();

    protected RouteOverlay(BaiduMap map) {
        this.map = map;
    }

    protected void setRouteLine(RouteLine<? extends RouteStep> line) {
        // Cleared first, so a null route or one with no steps leaves an empty route that draws
        // nothing.
        segments.clear();
        if (line == null || line.getAllStep() == null) {
            return;
        }
        for (RouteStep step : line.getAllStep()) {
            List<LatLng> points = step == null ? null : step.getWayPoints();
            // A step with fewer than two way points cannot form a line, so it is skipped.
            if (points != null && points.size() >= 2) {
                segments.add(new ArrayList<LatLng>(points));
            }
        }
    }

    /** Adds the route's polylines to the map (removing those this overlay added before). */
    public void addToMap() {
        // Removing first keeps repeated calls from stacking duplicate polylines.
        removeFromMap();
        for (List<LatLng> points : segments) {
            added.add(map.addOverlay(new PolylineOptions().points(points).width(LINE_WIDTH).color(LINE_COLOR)));
        }
    }

    /**
     * Safe to call repeatedly; the list is empty after the first call.
     */
    public void removeFromMap() {
        for (Overlay overlay : added) {
            if (overlay != null) {
                overlay.remove();
            }
        }
        added.clear();
    }

    /** Moves the camera to the middle of the route, zoomed so that the whole route is in view. */
    public void zoomToSpan() {
        // Bounds start inverted, so the first point sets all four of them.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        boolean any = false;
        for (List<LatLng> points : segments) {
            for (LatLng p : points) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
                any = true;
            }
        }
        // No points means no route, and the camera stays where it is.
        if (!any) {
            return;
        }
        LatLng centre = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // At zoom level z a 256 px map tile spans 360 / 2^z degrees; aim for the route to cover
        // about three tiles (a phone screen), with one level of margin.
        float zoom = span <= 0 ? 18f : (float) Math.floor(Math.log(360.0 * 3 / span) / Math.log(2)) - 1;
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(centre, Math.max(3f, Math.min(21f, zoom))));
    }

    /** The route has no markers of its own, so marker clicks are left to other listeners. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
