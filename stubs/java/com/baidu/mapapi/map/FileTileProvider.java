// Stand-in for the Baidu map SDK's FileTileProvider: supplies the tiles of a tile layer.
package com.baidu.mapapi.map;

public interface FileTileProvider {
    Tile getTile(int x, int y, int zoom);

    default int getMaxDisLevel() {
        return 21;
    }

    default int getMinDisLevel() {
        return 4;
    }
}
