// Stand-in for the Baidu map SDK's SpatialRelationUtil: whether a polygon contains a point (ray casting).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    public static boolean isPolygonContainsPoint(List<LatLng> polygon, LatLng p) {
        if (polygon == null || p == null || polygon.size() < 3) return false;
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
