/* Stand-in for the Baidu Map SDK route search: one route of a MassTransit route answer (never produced by the stand-in). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class MassTransitRouteLine extends RouteLine<MassTransitRouteLine.MassTransitStep> {
    public static class MassTransitStep extends RouteStep {
    }
}
