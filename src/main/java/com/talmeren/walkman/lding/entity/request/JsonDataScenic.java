/*
 * Request body that is filled only through setters; the class offers no getters.
 */
package com.talmeren.walkman.lding.entity.request;

/**
 * Body of the scenic spots request: a city, optionally near a point (coorType 2 Baidu), by page.
 */
public class JsonDataScenic {
    private String cityName;
    /**
     * lat and lng are strings here, unlike the Double coordinates of JsonDataNearlyScenic.
     */
    private String lat;
    private String lng;
    /**
     * page and pageSize stay 0 unless they are set, since they are primitive ints.
     */
    private int page;
    private int pageSize;
    private String sourceType;
    private String coorType;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
