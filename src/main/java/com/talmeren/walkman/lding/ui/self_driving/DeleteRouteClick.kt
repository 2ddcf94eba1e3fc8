/*
 * Click action that asks the activity's selfDrivingModel to delete the customized route whose id
 * comes from the route detail captured at construction.
 */
package com.talmeren.walkman.lding.ui.self_driving

import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteDetail

/**
 * 路线详情/删除定制路线Click
 * */
internal class DeleteRouteClick(
    private val activity: SelfDrivingDetailActivity,
    private val detail: SelfDrivingRouteDetail
) :
    () -> Unit {
    override fun invoke() {
        activity.selfDrivingModel.deleteMyRouteCustomize(detail.routeId)
    }
}
