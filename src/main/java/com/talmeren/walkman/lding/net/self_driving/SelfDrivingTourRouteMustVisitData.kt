package com.talmeren.walkman.lding.net.self_driving

import java.util.ArrayList

/**
 * 路线中的 标点 信息
 */
data class SelfDrivingTourRouteMustVisitData(
    val mustVisitData: ArrayList<SelfDrivingMustVisitData>?
)
