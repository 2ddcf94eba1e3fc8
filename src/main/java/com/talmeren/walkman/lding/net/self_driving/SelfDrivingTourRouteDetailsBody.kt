package com.talmeren.walkman.lding.net.self_driving

/**
 *  自驾-路线详情
 */
data class SelfDrivingTourRouteDetailsBody(val routeId:String)
