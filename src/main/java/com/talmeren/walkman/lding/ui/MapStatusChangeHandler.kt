/*
 * Reacts to Baidu map camera changes: after a user drag it may reload the nearby scenic list and
 * decides whether the adjust or location button shows. A shared BooleanRef carries the gesture
 * flag from the start callback to the finish callback, where it is cleared.
 */
package com.talmeren.walkman.lding.ui

import android.view.View

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.utils.DistanceUtil
import com.talmeren.walkman.lding.rerxmvp.presenter.NearScenicListToMapPresenter
import com.vise.log.ViseLog

import kotlin.jvm.internal.Ref

class MapStatusChangeHandler(
    private val isTouch: Ref.BooleanRef,
    private val activity: MapGuideActivity
) : BaiduMap.OnMapStatusChangeListener {
    override fun onMapStatusChangeStart(status: MapStatus?) {}

    /**
     * Only gesture-driven moves set the flag, so programmatic camera moves do not trigger a
     * refresh.
     */
    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
        if (reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
            isTouch.element = true;
        }
    }

    override fun onMapStatusChange(status: MapStatus?) {
    }


    /**
     * 地图状态改变完成
     */
    override fun onMapStatusChangeFinish(status: MapStatus?) {
        activity.centerLatLng = status?.target
        // A mapZoom of 0 counts as unset, so the first finish seeds it from the current zoom.
        if (activity.mapZoom == 0f) {
            activity.mapZoom = status!!.zoom;
        }
        val bonds: Int = activity.checkBonds()
        ViseLog.e("$bonds------${isTouch.element}")
        //拖拽地图引起 刷新列表数据
        if (isTouch.element) {
            isTouch.element = false
            //新旧中心点距离 如果大于上次乘以系数才刷新请求  过滤小幅度的移动
            if (activity.myLatLng != null && activity.lastLatLng != null
                && DistanceUtil.getDistance(activity.centerLatLng, activity.myLatLng)
                > DistanceUtil.getDistance(activity.lastLatLng, activity.myLatLng) / 2
            ) {
                activity.myLatLng = activity.centerLatLng
                if (activity.reRouteGuide.visibility != View.VISIBLE)
                    activity.recommendScenicId = null
                ViseLog.e("触发数据刷新")
                NearScenicListToMapPresenter.getPresenter(
                    activity,
                    activity
                )!!.getNearScenicListToMapWithTarget(
                    activity, activity.centerLatLng!!.latitude.toString(),
                    activity.centerLatLng!!.longitude.toString(),
                    activity.lastSearchLatLnt
                )
            }
            // A bonds value of 50 or more swaps the location button for the adjust button, unless
            // adjust was already clicked.
            if (bonds >= 50) {
                if (!activity.clickAdjust) {
                    activity.reMapLocationService.visibility = View.GONE
                    activity.reMapAdjust.visibility = View.VISIBLE
                }
            } else {
                activity.reMapAdjust.visibility = View.GONE
            }
        }

        // Compares against the zoom saved by the previous finish, so this must run before mapZoom
        // is overwritten below.
        if (activity.mapZoom > status!!.zoom) {
            if (bonds > 0) {
                activity.reMapAdjust.visibility = View.GONE
            }
        } else if (activity.mapZoom < status.zoom) {
            if (bonds < 50) {
                activity.reMapAdjust.visibility = View.GONE
            }
        }
        if (bonds > 15) {
            if (activity.bondsLast)
                activity.bondsLast = false
        }
        activity.mapZoom = status.zoom
    }

}
