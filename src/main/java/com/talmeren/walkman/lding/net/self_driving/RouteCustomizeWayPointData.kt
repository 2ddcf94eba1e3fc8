/*
 * Wraps a single CustomizeData value under the customizeData field.
 */
package com.talmeren.walkman.lding.net.self_driving

data class RouteCustomizeWayPointData(
    val customizeData: CustomizeData
)
