// Stand-in for the Baidu location SDK's BDLocation: one position fix with its place names.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocationFail = 67;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String city;
    private String province;
    private String country;
    private String addrStr;
    private String floor;
    private int locType = TypeGpsLocation;
    private float speed;
    private double altitude;
    private String cityCode;
    private boolean indoorLocMode;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /**
     * No setter fills floor, speed or altitude, so here they stay null, 0 and 0, where the SDK's
     * fixes can carry them.
     */
    public String getFloor() {
        return floor;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public float getSpeed() {
        return speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isIndoorLocMode() {
        return indoorLocMode;
    }

    public void setIndoorLocMode(boolean indoorLocMode) {
        this.indoorLocMode = indoorLocMode;
    }
}
