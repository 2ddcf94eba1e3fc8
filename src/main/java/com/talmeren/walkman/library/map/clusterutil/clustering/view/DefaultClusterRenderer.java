/*
 * ClusterManager passes the fresh clusters to onClustersChanged after each re-grouping. The
 * renderer then takes down everything it drew before and adds one marker per cluster, mapping each
 * marker to its cluster so that a tapped marker can be resolved through getCluster. The manager's
 * type picks both the icon builder in makeIcon and the shared record list in records(), so both
 * branch on the same number.
 */
package com.talmeren.walkman.library.map.clusterutil.clustering.view;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.entity.GuideDataRsp;
import com.talmeren.walkman.lding.ui.GuideActivity;
import com.talmeren.walkman.lding.ui.WalkingRouteActivity;
import com.talmeren.walkman.library.map.clusterutil.clustering.Cluster;
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterItem;
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager;
import com.talmeren.walkman.library.map.clusterutil.clustering.MarkerNameAndId;
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe;
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHeCityGuide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws each cluster as one marker titled with its first item's id. On the scenic guide (type 1)
 * and the walking route (type 2) every drawn marker is also recorded in GuideActivity.markerList
 * or WalkingRouteActivity.walkingMarkerList, where those screens redraw its icon as playback goes.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    private final BaiduMap map;
    private final ClusterManager<T> clusterManager;
    private final IconJuHe iconJuHe;
    private final IconJuHeCityGuide iconCityGuide;
    /**
     * Filled by onClustersChanged and emptied by removeAll, so getCluster returns null for a
     * marker that is not in the current batch.
     */
    private final Map<Marker, Cluster<T>> markerToCluster = new HashMap<>();

    public DefaultClusterRenderer(Context context, BaiduMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.clusterManager = clusterManager;
        this.iconJuHe = new IconJuHe(context);
        this.iconCityGuide = new IconJuHeCityGuide(context);
    }

    public Cluster<T> getCluster(Marker marker) {
        return markerToCluster.get(marker);
    }

    /**
     * Removes every marker this renderer drew, and its records.
     */
    public void removeAll() {
        for (Marker marker : markerToCluster.keySet()) {
            marker.remove();
        }
        markerToCluster.clear();
        // The record list is shared with the screen that owns it, and it is emptied here so that
        // it holds only the markers of the next batch.
        List<ClusterMarkerData> records = records();
        if (records != null) {
            records.clear();
        }
    }

    /**
     * Type 3 and any other type keep no records, so callers check for null.
     */
    private List<ClusterMarkerData> records() {
        switch (clusterManager.getType()) {
            case 1:
                return GuideActivity.markerList;
            case 2:
                return WalkingRouteActivity.walkingMarkerList;
            default:
                return null;
        }
    }

    public void onClustersChanged(List<Cluster<T>> clusters) {
        // Each call starts from a bare map, so clusters from an earlier zoom are not left drawn.
        removeAll();
        if (map == null) {
            return;
        }
        List<ClusterMarkerData> records = records();
        for (Cluster<T> cluster : clusters) {
            // The clusters ClusterManager builds hold at least one item, so next() has a value.
            // The first item names, titles and styles the whole marker.
            T first = cluster.getItems().iterator().next();
            GuideDataRsp.ContentDTO.GuideTab.GuideMarker data = first.markerData();
            String name = data == null ? first.getTitle() : data.getMarkerName();
            if (cluster.getSize() > 1) {
                // A first item named A in a cluster of 3 gives the label A等3处.
                name = name + "等" + cluster.getSize() + "处";
            }
            // Without marker data a point counts as "0" for the check-in badge, has no type and is
            // no audition.
            String isBdk = data == null ? "0" : data.isMustVisit();
            String markerType = data == null ? null : data.getMarkerType();
            int isAudition = data == null ? 0 : data.isAudition();
            // An anchor of (0.5, 1) pins the icon's bottom centre to the position. A zIndex of 100
            // sets the markers' stacking order against the map's other overlays.
            Overlay overlay = map.addOverlay(new MarkerOptions()
                    .position(cluster.getPosition())
                    .icon(makeIcon(name, isBdk, markerType, isAudition, data))
                    .title(first.getTitle())
                    .anchor(0.5f, 1f)
                    .zIndex(100));
            // Only Marker overlays are mapped for taps and recorded.
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            markerToCluster.put(marker, cluster);
            if (records != null) {
                // The record lists the name and id of every item in the cluster, not just the
                // first. The name is null for an item without data.
                List<MarkerNameAndId> ids = new ArrayList<>();
                for (T item : cluster.getItems()) {
                    GuideDataRsp.ContentDTO.GuideTab.GuideMarker itemData = item.markerData();
                    ids.add(new MarkerNameAndId(itemData == null ? null : itemData.getMarkerName(), item.getTitle()));
                }
                // The label end is empty and no inner image is kept, so the label is the full name
                // computed above.
                records.add(new ClusterMarkerData(marker, name, isBdk, ids, "", null, markerType, isAudition));
            }
        }
    }

    private BitmapDescriptor makeIcon(String name, String isBdk, String markerType, int isAudition,
                                      GuideDataRsp.ContentDTO.GuideTab.GuideMarker data) {
        switch (clusterManager.getType()) {
            case 1: {
                // On the scenic guide, "ssc" points get the guide icon and all others the red
                // earphone. Both the marker and its name are shown or hidden together by
                // GuideActivity.IS_SHOW_MARKER.
                int res = "ssc".equals(markerType) ? R.mipmap.marker_scend_guide : R.mipmap.ic_red_earphone;
                return iconJuHe.makeIcon(res, name, GuideActivity.IS_SHOW_MARKER, isBdk, GuideActivity.IS_SHOW_MARKER, isAudition);
            }
            case 3: {
                // Without marker data or audio, the play status passed on is 2.
                int playStatus = data != null && data.getAudio() != null ? data.getAudio().getPlayStatus() : 2;
                String icon = data == null ? null : data.getMarkerIcon();
                return iconCityGuide.makeIcon(name, playStatus, icon, R.mipmap.icon_city_guide_play);
            }
            default:
                // Type 2 and any unknown type draw the red earphone, always visible and with its
                // name.
                return iconJuHe.makeIcon(R.mipmap.ic_red_earphone, name, true, isBdk, true, isAudition);
        }
    }
}
