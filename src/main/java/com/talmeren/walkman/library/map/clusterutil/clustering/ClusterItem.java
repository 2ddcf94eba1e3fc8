package com.talmeren.walkman.library.map.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;
import com.talmeren.walkman.lding.entity.GuideDataRsp;

/**
 * A point that ClusterManager groups with its neighbours.
 */
public interface ClusterItem {
    LatLng getPosition();

    /** Whether the point may be tapped. */
    boolean getClick();

    /** The id of the point; its marker on the map carries it as title. */
    String getTitle();

    GuideDataRsp.ContentDTO.GuideTab.GuideMarker markerData();
}
