// Stand-in for the Baidu map SDK's RoutePlanSearch. With no road data on this machine a walking
// search answers with the straight line between the two points asked for, its great-circle length
// and the time to walk it at 1.25 m/s. Results arrive on the main thread, like the SDK's.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private static final double WALKING_SPEED_M_PER_S = 1.25;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null
                || option.from.location == null || option.to.location == null) {
            return false;
        }
        double metres = DistanceUtil.getDistance(option.from.location, option.to.location);
        List<WalkingRouteLine> lines = new ArrayList<>();
        lines.add(new WalkingRouteLine(option.from.location, option.to.location,
                (int) Math.round(metres), (int) Math.round(metres / WALKING_SPEED_M_PER_S)));
        final WalkingRouteResult result = new WalkingRouteResult(lines);
        handler.post(() -> {
            if (listener != null) listener.onGetWalkingRouteResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
