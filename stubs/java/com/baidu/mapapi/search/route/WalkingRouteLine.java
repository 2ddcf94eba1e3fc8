// Stand-in for the Baidu map SDK's WalkingRouteLine: one walking route, its length in metres, its
// time in seconds and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteLine {
    public static class WalkingStep {
        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final int duration;
    private final List<WalkingStep> steps = new ArrayList<>();

    /**
     * Each line gets exactly one step that holds only its two ends. The SDK's steps follow the
     * walkable path, with many way points and their own instructions.
     */
    WalkingRouteLine(LatLng from, LatLng to, int distance, int duration) {
        starting = new RouteNode(from);
        terminal = new RouteNode(to);
        this.distance = distance;
        this.duration = duration;
        List<LatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        steps.add(new WalkingStep(points));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }
}
