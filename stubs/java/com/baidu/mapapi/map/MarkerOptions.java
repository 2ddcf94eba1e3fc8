// Stand-in for the Baidu map SDK's MarkerOptions: the description of a marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class MarkerOptions extends OverlayOptions {
    private final Marker m = new Marker();

    public MarkerOptions position(LatLng position) {
        m.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        m.icon = icon;
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        m.icons = icons;
        if (icons != null && !icons.isEmpty()) m.icon = icons.get(0);
        return this;
    }

    public MarkerOptions title(String title) {
        m.title = title;
        return this;
    }

    public String getTitle() {
        return m.title;
    }

    public MarkerOptions anchor(float x, float y) {
        m.anchorX = x;
        m.anchorY = y;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        m.rotate = rotate;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        m.alpha = alpha;
        return this;
    }

    public MarkerOptions xOffset(int x) {
        m.xOffset = x;
        return this;
    }

    public MarkerOptions yOffset(int y) {
        m.yOffset = y;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        m.draggable = draggable;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        m.clickable = clickable;
        return this;
    }

    /**
     * This is kept and copied to the marker, but MapView draws every icon upright on the screen,
     * while the SDK lays a flat marker on the map plane.
     */
    public MarkerOptions flat(boolean flat) {
        m.flat = flat;
        return this;
    }

    /**
     * This is also only copied: icons here keep one size, where the SDK scales a marker with
     * perspective as the map tilts.
     */
    public MarkerOptions perspective(boolean perspective) {
        m.perspective = perspective;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public LatLng getPosition() {
        return m.position;
    }

    @Override
    Overlay newOverlay() {
        Marker o = new Marker();
        o.position = m.position;
        o.icon = m.icon;
        o.icons = m.icons;
        o.title = m.title;
        o.anchorX = m.anchorX;
        o.anchorY = m.anchorY;
        o.rotate = m.rotate;
        o.alpha = m.alpha;
        o.xOffset = m.xOffset;
        o.yOffset = m.yOffset;
        o.draggable = m.draggable;
        o.clickable = m.clickable;
        o.flat = m.flat;
        o.perspective = m.perspective;
        return o;
    }
}
