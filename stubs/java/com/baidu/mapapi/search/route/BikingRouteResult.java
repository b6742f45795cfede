/* Stand-in for the Baidu Map SDK route search: answer of a Biking route search; its routes, or RESULT_NOT_FOUND with an empty list. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult extends SearchResult {
    private final List<BikingRouteLine> routeLines;

    public BikingRouteResult(ERRORNO error, List<BikingRouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines == null ? new ArrayList<BikingRouteLine>() : routeLines;
    }

    public List<BikingRouteLine> getRouteLines() { return routeLines; }
}
