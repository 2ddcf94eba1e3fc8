/*
 * Click action that opens RouteReviewActivity for the current route, passing the detail's routeId
 * under the extra key "routeId" and awaiting no result.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.content.Intent
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteDetail

/**
 * 路线详情/路线回顾 Click
 * */
internal class OpenRouteReviewClick(
    private val activity: SelfDrivingDetailActivity,
    private val detail: SelfDrivingRouteDetail
) :
    () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, RouteReviewActivity::class.java).apply {
            putExtra("routeId", detail.routeId)
        })

    }

}
