/* Stand-in for the Baidu Map SDK route search: answer of a Walking route search; its routes, or RESULT_NOT_FOUND with an empty list. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> routeLines;

    public WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines == null ? new ArrayList<WalkingRouteLine>() : routeLines;
    }

    public List<WalkingRouteLine> getRouteLines() { return routeLines; }
}
