// Stand-in for the Baidu map SDK's TileOverlayOptions: the description of a tile layer.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class TileOverlayOptions {
    LatLngBounds bounds;
    int maxTileTmp;
    FileTileProvider provider;

    public TileOverlayOptions setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public TileOverlayOptions setMaxTileTmp(int max) {
        this.maxTileTmp = max;
        return this;
    }

    public TileOverlayOptions tileProvider(FileTileProvider provider) {
        this.provider = provider;
        return this;
    }
}
