/*
 * Wraps one list of SelfDrivingListData entries under the myCustomizeList field.
 */
package com.talmeren.walkman.lding.net.self_driving

data class MyRouteCustomizeData(
    val myCustomizeList:ArrayList<SelfDrivingListData>
)
