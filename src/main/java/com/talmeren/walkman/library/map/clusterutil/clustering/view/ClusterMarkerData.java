package com.talmeren.walkman.library.map.clusterutil.clustering.view;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.Marker;
import com.talmeren.walkman.library.map.clusterutil.clustering.MarkerNameAndId;

import java.util.List;

/**
 * A marker drawn on a guide map with what is needed to redraw its icon: the label
 * (markerNameEnd + markerName), the check-in flag ("1" shows the badge), the points it stands for,
 * the point icon, the point type and the audition flag.
 */
public class ClusterMarkerData {
    public final Marker marker;
    public final String markerName;
    public final String isShowMarker;
    public final List<MarkerNameAndId> markerIds;
    public final String markerNameEnd;
    public final Drawable innerImg;
    public final String markerType;
    public final int isAudition;

    public ClusterMarkerData(Marker marker, String markerName, String isShowMarker, List<MarkerNameAndId> markerIds,
                             String markerNameEnd, Drawable viewIcon, String markerType, int isAudition) {
        this.marker = marker;
        this.markerName = markerName;
        this.isShowMarker = isShowMarker;
        this.markerIds = markerIds;
        this.markerNameEnd = markerNameEnd;
        this.innerImg = viewIcon;
        this.markerType = markerType;
        this.isAudition = isAudition;
    }
}
