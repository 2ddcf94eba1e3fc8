// Stand-in for the Baidu car navigation SDK's BNaviLocation: the position a guidance reached.
package com.baidu.navisdk.adapter.struct;

public class BNaviLocation {
    public final double latitude;
    public final double longitude;
    public final float speed;

    public BNaviLocation(double latitude, double longitude, float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
    }
}
