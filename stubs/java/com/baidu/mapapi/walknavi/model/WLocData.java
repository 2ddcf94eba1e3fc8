// Stand-in for the Baidu walk/bike navigation SDKs' location data: the position the guidance reached.
package com.baidu.mapapi.walknavi.model;

public class WLocData {
    private final double gpsLatitude;
    private final double gpsLongitude;

    public WLocData(double gpsLatitude, double gpsLongitude) {
        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }
}
