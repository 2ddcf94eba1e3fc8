/*
 * Supplies the BaiduMap of the navigation SDK's map view, looked up afresh through the map manager
 * on every call.
 */
package com.talmeren.walkman.lding.ui.self_driving

import com.baidu.mapapi.map.BaiduMap
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory

/**
 * 获取导航地图实例
 * */
internal object BaiMapProvider : () -> BaiduMap {
    override fun invoke(): BaiduMap {
        return BaiduNaviManagerFactory.getMapManager().mapView.map
    }
}
