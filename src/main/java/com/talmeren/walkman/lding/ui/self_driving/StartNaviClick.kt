/*
 * Starts turn-by-turn navigation for VIP or China VIP users and shows the VIP dialog to everyone
 * else. Navigation goes ahead only when the route result manager's startNavi returns true; the map
 * view is then detached from the detail screen and CustomNavigationActivity opens with the route
 * id and leisureMusicTime.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.talmeren.walkman.lding.ui.self_driving.navigation.CustomNavigationActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog

/**
 * 路线详情/立即导航 Click
 * */
internal class StartNaviClick(
    private val activity: SelfDrivingDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (isVIP() || isChinaVIP()) {
            ToastUtils.show("准备进入导航")
            // On false the toast is the only effect.
            if (BaiduNaviManagerFactory.getRouteResultManager().startNavi()) {
                // Removes the map manager's view from fragmentContent before the navigation screen
                // opens; the cast requires fragmentContent to be a ViewGroup.
                BaiduNaviManagerFactory.getMapManager()
                    .detach(activity.binding.fragmentContent as ViewGroup)
                // Launched through the activity's getBack launcher so its result returns to the
                // detail screen.
                activity.getBack.launch(
                    Intent(
                        activity,
                        CustomNavigationActivity::class.java
                    ).putExtras(
                        Bundle().apply {
                            putString("routeId", activity.routeId)
                            putInt(
                                "leisureMusicTime", activity.leisureMusicTime
                            )
                        }
                    )
                )
            }
        } else {
            VipEquityDialog.getInstance("路线详情")
                ?.show(activity.supportFragmentManager, "VipEquityDialog")
        }
    }
}
