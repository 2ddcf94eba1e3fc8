/*
 * Opens RouteCustomizationActivity for the route through the activity's getBack launcher when the
 * user is a VIP or China VIP, passing routeId; otherwise shows the VIP dialog.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.content.Intent
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteDetail
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog

/**
 * 路线详情/VIP定制路线 Click
 * */
internal class VipOrCustomizeClick(
    private val activity: SelfDrivingDetailActivity,
    private val detail: SelfDrivingRouteDetail
) :
    () -> Unit {
    override fun invoke() {
        // Either membership flag is enough, the same check StartNaviClick makes.
        if (isVIP() || isChinaVIP())
            activity.getBack.launch(
                Intent(
                    activity,
                    RouteCustomizationActivity::class.java
                ).putExtra("routeId", detail.routeId)
            )
        else
            VipEquityDialog.getInstance("路线详情")
                ?.show(activity.supportFragmentManager, "VipEquityDialog")
    }
}
