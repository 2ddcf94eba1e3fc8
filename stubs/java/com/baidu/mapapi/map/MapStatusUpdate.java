// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status that the map applies.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    MapStatus status;      // fields left NaN/null keep the current value
    LatLng target;
    Float zoom;
    LatLngBounds bounds;
    int[] padding = new int[4];

    MapStatusUpdate() {
    }

    MapStatus applyTo(MapStatus current, int width, int height, float minZoom, float maxZoom) {
        LatLng t = current.target;
        float z = current.zoom;
        float r = current.rotate;
        float o = current.overlook;
        android.graphics.Point ts = current.targetScreen;
        if (status != null) {
            if (status.target != null) t = status.target;
            if (!Float.isNaN(status.zoom)) z = status.zoom;
            if (!Float.isNaN(status.rotate)) r = status.rotate;
            if (!Float.isNaN(status.overlook)) o = status.overlook;
            if (status.targetScreen != null) ts = status.targetScreen;
        }
        if (target != null) t = target;
        if (zoom != null) z = zoom;
        if (bounds != null) {
            int w = Math.max(width - padding[0] - padding[2], 1);
            int h = Math.max(height - padding[1] - padding[3], 1);
            z = Math.max(minZoom, Math.min(maxZoom, Projection.zoomToFit(bounds, w, h)));
            // the bounds' centre sits in the middle of the padded area, at the level that the map can take
            double dpp = Projection.degreesPerPixel(z);
            LatLng c = bounds.getCenter();
            t = new LatLng(c.latitude + (padding[1] - padding[3]) / 2.0 * dpp,
                    c.longitude - (padding[0] - padding[2]) / 2.0 * dpp);
        }
        return new MapStatus(t, z, r, o, ts, null);
    }
}
