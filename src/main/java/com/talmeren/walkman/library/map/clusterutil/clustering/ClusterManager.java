package com.talmeren.walkman.library.map.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.talmeren.walkman.library.map.clusterutil.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the items that lie close together at the map's zoom and draws each group as one marker
 * through the renderer. Set it as the map's status-change listener so a zoom re-groups, and as
 * marker-click listener so taps reach the item and cluster listeners. type tells the renderer
 * which map it draws on (1 scenic guide, 2 walking route, 3 city guide).
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** Width in screen points of the square in which items fall together. */
    private static final double CELL_SIZE = 80;

    private final Context context;
    private final BaiduMap map;
    private final int type;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private float lastZoom = -1;

    public ClusterManager(Context context, BaiduMap map, int type) {
        this.context = context;
        this.map = map;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Collection<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public void addItems(Collection<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void clearItems() {
        items.clear();
    }

    public DefaultClusterRenderer<T> getRenderer() {
        if (renderer == null) {
            renderer = new DefaultClusterRenderer<>(context, map, this);
        }
        return renderer;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        removeRenderer();
        this.renderer = renderer;
    }

    /**
     * Takes the drawn markers off the map; the next cluster() draws with a new renderer.
     */
    public void removeRenderer() {
        if (renderer != null) {
            renderer.removeAll();
            renderer = null;
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    /**
     * Groups the items at the current zoom and redraws them.
     */
    public void cluster() {
        if (map == null) {
            return;
        }
        MapStatus status = map.getMapStatus();
        float zoom = status == null ? 18f : status.zoom;
        lastZoom = zoom;
        getRenderer().onClustersChanged(computeClusters(zoom));
    }

    private List<Cluster<T>> computeClusters(float zoom) {
        // Degrees of longitude covered by CELL_SIZE points at this zoom (256 points span the
        // world at zoom 0).
        double cell = 360.0 / Math.pow(2, zoom) * (CELL_SIZE / 256.0);
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            if (position == null) {
                continue;
            }
            String key = Math.floor(position.longitude / cell) + ":" + Math.floor(position.latitude / cell);
            StaticCluster<T> cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                cells.put(key, cluster);
            }
            cluster.add(item);
        }
        return new ArrayList<>(cells.values());
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status != null && status.zoom != lastZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (renderer == null) {
            return false;
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() == 1) {
            T item = cluster.getItems().iterator().next();
            return item.getClick() && clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(item);
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    /**
     * Items grouped together, drawn at their mean position.
     */
    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> clusterItems = new ArrayList<>();
        private double latitudeSum;
        private double longitudeSum;

        void add(T item) {
            clusterItems.add(item);
            latitudeSum += item.getPosition().latitude;
            longitudeSum += item.getPosition().longitude;
        }

        @Override
        public LatLng getPosition() {
            if (clusterItems.size() == 1) {
                return clusterItems.get(0).getPosition();
            }
            return new LatLng(latitudeSum / clusterItems.size(), longitudeSum / clusterItems.size());
        }

        @Override
        public Collection<T> getItems() {
            return clusterItems;
        }

        @Override
        public int getSize() {
            return clusterItems.size();
        }
    }
}
