/*
 * Reacts to each finished Baidu map move by updating MapFragment state and its adjust and
 * location-service views. The shared isTouch flag links the callbacks: a start with reason 1 sets
 * it and the next finish clears it. Only then do nearby-spot reloading and the adjust toggle run.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import android.view.View

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.utils.DistanceUtil
import com.talmeren.walkman.lding.rerxmvp.presenter.NearScenicListToMapPresenter
import com.vise.log.ViseLog

import kotlin.jvm.internal.Ref

class MapLoadedStatusListener(
    private val isTouch: Ref.BooleanRef,
    private val mapFragment: MapFragment
) : BaiduMap.OnMapStatusChangeListener {

    override fun onMapStatusChangeStart(status: MapStatus?) {
    }

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
        // reason 1: the change was started by a user gesture
        if (reason == 1) {
            isTouch.element = true;
        }
    }

    override fun onMapStatusChange(status: MapStatus?) {
    }

    override fun onMapStatusChangeFinish(status: MapStatus?) {
        mapFragment.centerLatLng = status?.target
        // A mapZoom of 0 means no zoom has been recorded yet. Seeding it here makes the first
        // finish count as neither a zoom-in nor a zoom-out below.
        if (mapFragment.mapZoom == 0f) {
            mapFragment.mapZoom = status!!.zoom
        }
        val wholeBonds = mapFragment.checkBonds()
        ViseLog.e(
            "$wholeBonds------${isTouch.element}"
        )
            if (isTouch.element) {
                // Cleared at once, so later finishes without a new gesture start skip this block.
                isTouch.element = false
                //执行刷新获取新的Marker Icon
                if (mapFragment.myLatLng != null && mapFragment.lastLatLng != null
                    && DistanceUtil.getDistance(
                        mapFragment.centerLatLng,
                        mapFragment.myLatLng
                    ) > DistanceUtil.getDistance(
                        mapFragment.lastLatLng,
                        mapFragment.myLatLng
                    ).div(2)
                ) {
                    // Reached when the centre lies more than half the lastLatLng–myLatLng distance
                    // away from myLatLng. For example, a distance of 800 between those two needs a
                    // move beyond 400. myLatLng then becomes the centre, so the next check
                    // measures from here.
                    mapFragment.myLatLng = mapFragment.centerLatLng
                    mapFragment.recommendScenicId = null
                    ViseLog.e(
                        "触发数据刷新"
                    )
                    NearScenicListToMapPresenter.getPresenter(
                        mapFragment,
                        mapFragment.requireActivity()
                    )!!.getNearScenicListToMap(
                        mapFragment.requireActivity(),
                        mapFragment.centerLatLng!!.latitude.toString(),
                        mapFragment.centerLatLng!!.longitude.toString()
                    )
                }
                // At or above 50, the adjust view replaces the location-service view unless
                // clickAdjust is set.
                if (wholeBonds >= 50 /*距离差值*/) {
                    if (!mapFragment.clickAdjust) {
                        mapFragment.re_map_location_service.visibility = View.GONE
                        mapFragment.re_map_adjust.visibility = View.VISIBLE
                    }
                } else {
                    mapFragment.re_map_adjust.visibility = View.GONE
                }
            }
        if (mapFragment.mapZoom > status!!.zoom) {
            //说明缩小Zoom
            if (wholeBonds > 0) mapFragment.re_map_adjust.visibility = View.GONE
        } else if (mapFragment.mapZoom < status.zoom) {
            //说明放大Zoom
            if (wholeBonds < 50) {
                mapFragment.re_map_adjust.visibility = View.GONE
            }
        }

        if (wholeBonds > 15 && mapFragment.bondsLast) {
            mapFragment.bondsLast = false
        }
        // Stored last, so the zoom comparison above always saw the previous finish's zoom.
        mapFragment.mapZoom = status.zoom
    }
}
