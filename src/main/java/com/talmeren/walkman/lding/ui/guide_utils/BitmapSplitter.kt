/*
 * Cuts one large geo-referenced bitmap into a grid of smaller bitmaps, each paired with the
 * latitude/longitude rectangle it covers. autoSplit picks a column count from the width and a row
 * count from the height, then split copies each grid cell into a new bitmap and divides the bounds
 * evenly. The source bitmap is recycled at the end, so callers keep only the returned tiles.
 */
package com.talmeren.walkman.lding.ui.guide_utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds

object BitmapSplitter {
    
    // 单块 Tile 的最大边长限制
    private const val MAX_TILE_SIZE = 1024
    private const val MIN_TILE_SIZE = 512

    /**
     * Pairs one tile bitmap with the geographic rectangle it is meant to cover on the map.
     */
    data class TileOverlayInfo(val bitmap: Bitmap, val bounds: LatLngBounds)

    /**
     * 核心拆分算法
     * @param fullBitmap 原始巨图
     * @param fullBounds 原始图的经纬度范围
     * @return 拆分后的图块列表
     */
    fun autoSplit(
        fullBitmap: Bitmap,
        fullBounds: LatLngBounds
    ): ArrayList<TileOverlayInfo> {
        val width = fullBitmap.width
        val height = fullBitmap.height

        // 1. 决定切割的行数和列数
        // 策略：尽量保持切割后的图块大小在 MAX_TILE_SIZE 以内
        val cols = calculateTileCount(width)
        val rows = calculateTileCount(height)

        return split(fullBitmap, fullBounds, rows, cols)
    }

    // 计算需要切几块才能在指定尺寸以内
    private fun calculateTileCount(totalSize: Int): Int {
        // Returns the smallest count whose integer quotient is at most MAX_TILE_SIZE; for 2500 px
        // the quotients are 2500, 1250, then 833, giving 3, while any size up to 1024 stays at 1.
        var count = 1
        while (totalSize / count > MAX_TILE_SIZE) {
            count++
        }
        return count
    }

    /**
     * 指定行列切割
     */
    private fun split(
        fullBitmap: Bitmap,
        fullBounds: LatLngBounds,
        rows: Int,
        cols: Int
    ): ArrayList<TileOverlayInfo> {
        val results = ArrayList<TileOverlayInfo>()
        val fullWidth = fullBitmap.width
        val fullHeight = fullBitmap.height
        
        // 计算每个小图的像素尺寸
        val tileWidth = fullWidth / cols
        val tileHeight = fullHeight / rows

        // 获取经纬度范围
        val swLat = fullBounds.southwest.latitude
        val swLng = fullBounds.southwest.longitude
        val neLat = fullBounds.northeast.latitude
        val neLng = fullBounds.northeast.longitude

        // 计算每个格子在地图上跨多少经纬度
        val latStep = (neLat - swLat) / rows
        val lngStep = (neLng - swLng) / cols

        for (r in 0 until rows) {
            for (c in 0 until cols) {
                // --- 1. 切图 ---
                val startX = c * tileWidth
                val startY = r * tileHeight
                
                // 这里简单起见，使用标准 width/cols，对于边缘误差忽略不计
                
                val subBmp = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(subBmp)
                canvas.drawBitmap(
                    fullBitmap,
                    Rect(startX, startY, startX + tileWidth, startY + tileHeight),
                    Rect(0, 0, tileWidth, tileHeight),
                    null
                )

                // --- 2. 计算对应的 LatLngBounds ---
                // 纬度：Row 0 是最上面，对应 NorthEast
                // 经度：Col 0 是最左面，对应 SouthWest
                
                val subSwLat = neLat - (r + 1) * latStep
                val subNeLat = neLat - (r * latStep)
                
                val subSwLng = swLng + c * lngStep
                val subNeLng = swLng + (c + 1) * lngStep

                // 构造该 Tile 的 Bounds
                val tileBounds = LatLngBounds.Builder()
                    .include(LatLng(subSwLat, subSwLng))
                    .include(LatLng(subNeLat, subNeLng))
                    .build()

                results.add(TileOverlayInfo(subBmp, tileBounds))
            }
        }
        // The source is recycled here, so it must not be drawn or reused after autoSplit returns.
        if (!fullBitmap.isRecycled) fullBitmap.recycle()
        return results
    }
}
