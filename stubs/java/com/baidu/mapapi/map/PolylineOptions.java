// Stand-in for the Baidu map SDK's PolylineOptions: the description of a polyline.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    public enum LineJoinType {
        LineJoinRound
    }

    private List<LatLng> points = new ArrayList<>();
    private int color = 0xFF0000FF;
    private float width = 5;
    private boolean dottedLine;
    private List<BitmapDescriptor> textures;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        this.dottedLine = dotted;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor texture) {
        textures = new ArrayList<>();
        textures.add(texture);
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> list) {
        textures = list;
        return this;
    }

    /** Which texture of customTextureList each segment uses; the stand-in draws in plain colour. */
    public PolylineOptions textureIndex(List<Integer> index) {
        return this;
    }

    /**
     * The geodesic flag is ignored in this stub, whereas the Baidu SDK draws the line along
     * great-circle arcs when it is set.
     */
    public PolylineOptions isGeodesic(boolean geodesic) {
        return this;
    }

    /**
     * The join type is ignored in this stub, whereas the Baidu SDK uses it to shape the corners
     * where segments meet.
     */
    public PolylineOptions lineJoinType(LineJoinType type) {
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Polyline p = new Polyline();
        p.points = points;
        p.color = color;
        p.width = width;
        p.dottedLine = dottedLine;
        p.textures = textures;
        return p;
    }
}
