// Stand-in for the Baidu map SDK's ReverseGeoCodeOption: the position to describe, and how.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    String poiType;
    int radius = 1000;
    int newVersion;
    boolean extensionsRoad;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption poiType(String poiType) {
        this.poiType = poiType;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public ReverseGeoCodeOption extensionsRoad(boolean extensionsRoad) {
        this.extensionsRoad = extensionsRoad;
        return this;
    }
}
