/*
 * Response holding the reordered waypoints plus distance, duration and an encoded polyline, each
 * kept as a string.
 */
package com.talmeren.walkman.lding.net.self_driving

data class AiOptimizeRouteData(
    val optimized_waypoints: ArrayList<OptimizedWaypoints>, //经过优化排序后的途径点列表，
    val total_distance: String,  //优化路线的预估总距离
    val total_duration: String, //优化路线的预估总时长
    val route_polyline: String, //用于在地图上展示优化全途径的路线折线图的编码字符串
)
