package com.talmeren.walkman.lding.net.self_driving

/**
 * 自驾路线详情
 *
 * @param routeId 路线id
 * @param routeName 路线名称
 * @param acrossImgUrl 横
 * @param verticalImgUrl 竖
 * @param departureCity 出发城市
 * @param departureCoordinates 出发城市坐标
 * @param destination 目的地
 * @param destinationCoordinates 目的地坐标
 * @param totalMileage 总里程
 * @param day 耗时
 * @param audioCount 讲解点
 * @param roadConditions 路况
 * @param suggestedRestPoints 休息点建议
 * @param tips 注意事项
 */
data class SelfDrivingRouteDetail(
    val routeId: String,
    val routeName: String,
    val acrossImgUrl: String,
    val verticalImgUrl: String,
    val departureCity: String,
    val departureCoordinates: ArrayList<Double>,
    val destination: String,
    val destinationCoordinates: ArrayList<Double>,
    val totalMileage: String?,
    val day: String?,
    val audioCount: String,
    val roadConditions: String?,
    val suggestedRestPoints: String?,
    val tips: String?,
    val commentCount : Int
)
