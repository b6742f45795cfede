/* Stand-in for the Baidu Map SDK route search: request of a cycling route (ridingType 0 = bicycle, 1 = e-bike). */
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    private PlanNode from;
    private PlanNode to;
    private int ridingType;

    public BikingRoutePlanOption from(PlanNode from) { this.from = from; return this; }
    public BikingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
    public BikingRoutePlanOption ridingType(int ridingType) { this.ridingType = ridingType; return this; }

    public PlanNode getFrom() { return from; }
    public PlanNode getTo() { return to; }
    public int getRidingType() { return ridingType; }
}
