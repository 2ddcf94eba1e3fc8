package com.talmeren.walkman.lding.net.self_driving

//自定义后的路线原点信息
data class RouteCustomOrigin(
    val id: String?=null,
    val name: String,
    val lat:Double,
    val lng:Double,
)
