// Stand-in for the Baidu map SDK's Marker: an icon at a position on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    ArrayList<BitmapDescriptor> icons;
    int interval;
    String title;
    float anchorX = 0.5f;
    float anchorY = 1f;
    float rotate;
    float alpha = 1f;
    int xOffset;
    int yOffset;
    boolean draggable;
    boolean clickable = true;
    boolean flat;
    boolean perspective;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    /** Moves the marker and the info window shown at it. */
    public void setPositionWithInfoWindow(LatLng position) {
        if (map != null) map.moveInfoWindows(this.position, position);
        setPosition(position);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    /**
     * Only the first frame is ever shown, because this stub never steps through the icons and only
     * keeps the interval, while the SDK animates the frames.
     */
    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        if (icons != null && !icons.isEmpty()) icon = icons.get(0);
        changed();
    }

    /** Time between the frames of icons. */
    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        changed();
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        changed();
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
        changed();
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * This only keeps the flag, and MapView here never drags a marker, unlike the SDK, where the
     * user can drag a draggable marker.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setToTop() {
        if (map != null) map.toTop(this);
    }
}
