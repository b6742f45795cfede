/* Stand-in for the Baidu Map SDK route search (a network service that cannot be had): a walking or cycling search answers, posted to the main looper, one route of a single straight step from the start to the end point, its distance the great-circle distance between them and its time that distance at walking (1.2 m/s), cycling (4 m/s) or e-bike (6 m/s) speed; a search without a start or end point answers RESULT_NOT_FOUND with no routes; nothing is delivered after destroy(). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch extends StandInSearch<OnGetRoutePlanResultListener> {
    private static final double WALKING_SPEED = 1.2;
    private static final double CYCLING_SPEED = 4.0;
    private static final double E_BIKE_SPEED = 6.0;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final List<BikingRouteLine> routes = straight(new BikingRouteLine(), new BikingRouteLine.BikingStep(),
                option.getFrom(), option.getTo(), option.getRidingType() == 1 ? E_BIKE_SPEED : CYCLING_SPEED);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetBikingRouteResult(new BikingRouteResult(routes.isEmpty()
                        ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, routes));
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final List<WalkingRouteLine> routes = straight(new WalkingRouteLine(), new WalkingRouteLine.WalkingStep(),
                option.getFrom(), option.getTo(), WALKING_SPEED);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(new WalkingRouteResult(routes.isEmpty()
                        ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, routes));
            }
        });
        return true;
    }

    /** The route as one straight step from start to end, with its distance (m) and its time (s) at that speed (m/s); none without both points. */
    private static <S extends RouteStep, L extends RouteLine<S>> List<L> straight(L line, S step, PlanNode from, PlanNode to, double speed) {
        LatLng start = from == null ? null : from.getLocation();
        LatLng end = to == null ? null : to.getLocation();
        if (start == null || end == null) {
            return Collections.emptyList();
        }
        step.setWayPoints(Arrays.asList(start, end));
        line.setSteps(Collections.singletonList(step));
        double distance = DistanceUtil.getDistance(start, end);
        line.setDistance((int) Math.round(distance));
        // For example, 1000 m at walking speed gives round(1000 / 1.2) = 833 s; by e-bike it gives
        // round(1000 / 6) = 167 s.
        line.setDuration((int) Math.round(distance / speed));
        return Collections.singletonList(line);
    }
}
