/*
 * Wraps one map point as a ClusterItem. The clustering code reads its position, title, click flag
 * and guide marker data through the interface getters, and each getter returns its constructor
 * value unchanged.
 */
package com.talmeren.walkman.library.map.clusterutil

import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterItem

class MyMarker (
    private val mPosition: LatLng,
    private val title: String,
    private val isClick:Boolean,
    private val markerData:GuideDataRsp.ContentDTO.GuideTab.GuideMarker
) : ClusterItem {
    override fun getPosition(): LatLng {
        return mPosition
    }

    override fun getClick(): Boolean {
        return isClick
    }

    override fun getTitle(): String {
        return title
    }

    override fun markerData(): GuideDataRsp.ContentDTO.GuideTab.GuideMarker {
        return markerData
    }
}
