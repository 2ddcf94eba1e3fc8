package com.talmeren.walkman.library.map.clusterutil.clustering;

/**
 * Name and id of one point behind a marker on the map.
 */
public class MarkerNameAndId {
    private final String name;
    private final String markerId;

    public MarkerNameAndId(String name, String markerId) {
        this.name = name;
        this.markerId = markerId;
    }

    public String getName() {
        return name;
    }

    public String getMarkerId() {
        return markerId;
    }
}
