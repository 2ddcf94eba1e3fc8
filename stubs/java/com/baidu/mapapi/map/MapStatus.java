// Stand-in for the Baidu map SDK's MapStatus: the camera of a map (centre, zoom, rotation, overlook)
// and the region it shows.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Holds camera state in final fields. The Builder leaves an unset zoom, rotate or overlook as NaN,
 * which MapStatusUpdate.applyTo reads as keeping the current value. build sets no bound, withBound
 * returns a copy with one, and sameCamera ignores targetScreen and bound.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    public final Point targetScreen;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, Point targetScreen, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    MapStatus withBound(LatLngBounds b) {
        return new MapStatus(target, zoom, rotate, overlook, targetScreen, b);
    }

    boolean sameCamera(MapStatus o) {
        return o != null && target.equals(o.target) && zoom == o.zoom && rotate == o.rotate && overlook == o.overlook;
    }

    @Override
    public String toString() {
        return "target: " + target + " zoom: " + zoom + " rotate: " + rotate + " overlook: " + overlook;
    }

    public static final class Builder {
        private LatLng target;
        private Float zoom;
        private Float rotate;
        private Float overlook;
        private Point targetScreen;

        public Builder() {
        }


        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder targetScreen(Point p) {
            this.targetScreen = p;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom == null ? Float.NaN : zoom, rotate == null ? Float.NaN : rotate,
                    overlook == null ? Float.NaN : overlook, targetScreen, null);
        }

    }
}
