package com.talmeren.walkman.lding.net.self_driving

/**
 *  自驾-证书路线
 */
data class SelfDrivingTourRouteByTypeBody(val type:Int,val page:Int,val pageSize:Int)
