/* Stand-in for the Baidu Map SDK route search: answer of a public-transit route search (never produced by the stand-in). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TransitResultNode;

import java.util.ArrayList;
import java.util.List;

public class MassTransitRouteResult extends SearchResult {
    private final TransitResultNode origin;
    private final TransitResultNode destination;
    private final List<MassTransitRouteLine> routeLines;

    public MassTransitRouteResult(ERRORNO error, TransitResultNode origin, TransitResultNode destination, List<MassTransitRouteLine> routeLines) {
        super(error);
        this.origin = origin;
        this.destination = destination;
        this.routeLines = routeLines == null ? new ArrayList<MassTransitRouteLine>() : routeLines;
    }

    public TransitResultNode getOrigin() { return origin; }
    public TransitResultNode getDestination() { return destination; }
    public List<MassTransitRouteLine> getRouteLines() { return routeLines; }
}
