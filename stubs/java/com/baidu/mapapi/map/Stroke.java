// Stand-in for the Baidu map SDK's Stroke: the outline of a circle or polygon.
package com.baidu.mapapi.map;

public final class Stroke {
    public final float strokeWidth;
    public final int color;

    public Stroke(int width, int color) {
        this((float) width, color);
    }

    public Stroke(float width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
