/*
 * Wraps one list of RouteComment entries under commentList.
 */
package com.talmeren.walkman.lding.net.self_driving

import java.util.ArrayList

data class RouteCommentsData(
    val commentList:ArrayList<RouteComment>
)
