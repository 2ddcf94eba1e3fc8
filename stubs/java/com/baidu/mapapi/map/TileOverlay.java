// Stand-in for the Baidu map SDK's TileOverlay: a tile layer kept by the map until removed.
package com.baidu.mapapi.map;

public final class TileOverlay {
    private BaiduMap map;
    final TileOverlayOptions options;

    TileOverlay(BaiduMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public void removeTileOverlay() {
        if (map != null) map.removeTileOverlay(this);
        map = null;
    }
}
