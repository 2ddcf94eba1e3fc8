// Stand-in for the Baidu map SDK's GroundOverlayOptions: the description of a ground overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlayOptions extends OverlayOptions {
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float transparency = 1f;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    /** The point of the image placed on the position; bounds fix the image here, so it is only kept. */
    public GroundOverlayOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public GroundOverlayOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay newOverlay() {
        GroundOverlay g = new GroundOverlay();
        g.image = image;
        g.bounds = bounds;
        g.transparency = transparency;
        return g;
    }
}
