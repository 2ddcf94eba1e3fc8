// Stand-in for the Baidu map SDK's Projection: converts between positions and screen pixels with a
// linear mapping around the map's centre (360 / (256 * 2^zoom) degrees per pixel).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    static float zoomToFit(LatLngBounds b, int width, int height) {
        double spanLat = Math.max(b.northeast.latitude - b.southwest.latitude, 1e-6);
        double spanLng = Math.max(b.northeast.longitude - b.southwest.longitude, 1e-6);
        // a 5% margin keeps the bounds' edges inside the view
        double dpp = 1.05 * Math.max(spanLat / Math.max(height, 1), spanLng / Math.max(width, 1));
        return (float) (Math.log(360.0 / (256.0 * dpp)) / Math.log(2));
    }

    private int centerX() {
        return status.targetScreen != null ? status.targetScreen.x : width / 2;
    }

    private int centerY() {
        return status.targetScreen != null ? status.targetScreen.y : height / 2;
    }

    /**
     * Latitude maps to pixels linearly in this stub, at the same degrees per pixel as longitude.
     * The SDK's map uses a Mercator projection, so y positions away from the centre differ, more
     * so at high latitudes.
     */
    public Point toScreenLocation(LatLng p) {
        double dpp = degreesPerPixel(status.zoom);
        int x = (int) Math.round(centerX() + (p.longitude - status.target.longitude) / dpp);
        int y = (int) Math.round(centerY() - (p.latitude - status.target.latitude) / dpp);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point p) {
        double dpp = degreesPerPixel(status.zoom);
        return new LatLng(status.target.latitude - (p.y - centerY()) * dpp,
                status.target.longitude + (p.x - centerX()) * dpp);
    }

    LatLngBounds visibleBounds() {
        return new LatLngBounds.Builder()
                .include(fromScreenLocation(new Point(0, 0)))
                .include(fromScreenLocation(new Point(width, height)))
                .build();
    }
}
