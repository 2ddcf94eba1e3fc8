package com.talmeren.walkman.lding.net.self_driving

/**
 * 自驾游列表
 *
 * @param routeId 路线id
 * @param routeName 路线名称
 * @param acrossImgUrl 横
 * @param verticalImgUrl 竖
 * @param departureCity 出发城市
 * @param destination 目的地
 * @param day 耗时
 * @param audioCount 讲解点
 * @param viaCityCount 途经城市
 */
data class SelfDrivingListData(
    val routeId: String,
    val routeName: String,
    val acrossImgUrl: String,
    val verticalImgUrl: String,
    val departureCity: String,
    val destination: String,
    val day: String,
    val audioCount: String,
    val viaCityCount: String
)
