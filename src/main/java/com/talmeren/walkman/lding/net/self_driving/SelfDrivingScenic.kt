package com.talmeren.walkman.lding.net.self_driving

/**
 *  自驾游-景区首页
 */
data class SelfDrivingScenic(
    val scenicId: String,
    val scenicName: String,
    val imgUrl: String,
    val showType: String,
    val scenicType: String,
    val audioNum: String
)
