package com.talmeren.walkman.lding.net.self_driving

/**
 * 自驾路线
 */
data class SelfDrivingRouteByTypeData(
    val listData: ArrayList<SelfDrivingListData>,
    var type: Int
)
