// Stand-in for the Baidu walk navigation SDK's WalkNaviLaunchParam: the ends of the route to walk.
package com.baidu.mapapi.walknavi.params;

public class WalkNaviLaunchParam {
    private WalkRouteNodeInfo start;
    private WalkRouteNodeInfo end;

    public WalkNaviLaunchParam startNodeInfo(WalkRouteNodeInfo start) {
        this.start = start;
        return this;
    }

    public WalkNaviLaunchParam endNodeInfo(WalkRouteNodeInfo end) {
        this.end = end;
        return this;
    }

    public WalkRouteNodeInfo getStartNodeInfo() {
        return start;
    }

    public WalkRouteNodeInfo getEndNodeInfo() {
        return end;
    }
}
