package com.talmeren.walkman.lding.entity;

/**
 * A place found by the map search, or typed into it (then without coordinates); kept in the
 * search history.
 */
public class MyPoiInfo {
    private String name;
    private Double lat;
    private Double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
