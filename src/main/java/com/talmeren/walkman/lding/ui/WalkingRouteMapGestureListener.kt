/*
 * Baidu map gesture callbacks for the walking route screen. When a zoom or pan settles, the
 * listener animates the map back to activity.zoomLevel if the user zoomed out past it, and it
 * clears isTocuhZoomOut. On the first scroll after isClickMap is set, it replaces the animated
 * location view with a draggable marker icon. Each Boolean callback returns false.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Point
import android.view.MotionEvent
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import kotlin.jvm.internal.Ref

class WalkingRouteMapGestureListener(
    private val isClickMap: Ref.BooleanRef,
    private val activity: WalkingRouteActivity
) : BaiduMap.onMapGestureListener {

    override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
        // zoomLevel acts as a minimum: finishing at 14 with a zoomLevel of 16 animates back to 16,
        // while any zoom at or above 16 is left as it is.
        if (null != mapStatus && mapStatus.zoom < activity.zoomLevel) {
            activity.mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.zoomTo(activity.zoomLevel))
        }
        if (activity.isTocuhZoomOut) {
            activity.isTocuhZoomOut = false
        }
    }

    override fun onMapDoubleTouch(point: Point?, mapStatus: MapStatus?): Boolean {
        return false
    }

    override fun onMapKneading(from: Point?, to: Point?, mapStatus: MapStatus?): Boolean {
        return false
    }

    override fun onMapTwoClick(from: Point?, to: Point?, mapStatus: MapStatus?): Boolean {
        return false
    }


    override fun onMapFling(
        event: MotionEvent?,
        distanceX: Float,
        distanceY: Float,
        mapStatus: MapStatus?
    ): Boolean {
        return false
    }


    override fun onMapOverLooking(from: Point?, to: Point?, mapStatus: MapStatus?): Boolean {
        return false
    }

    override fun onMapScroll(
        from: Point?,
        to: Point?,
        mapStatus: MapStatus?
    ): Boolean {
        // isClickMap is shared with the caller and reset here, so this block runs only once each
        // time the caller sets it to true.
        if (isClickMap.element){
            activity.isMoveMap = true
            isClickMap.element = false
            if (null != activity.walkingRouteLocation){
                activity.locationPag?.let {
                    it.stop()
                    activity.reRoot.removeView(it)
                }
                activity.myLocationCenterMarker?.alpha = 1f
                activity.sharpView?.gone()
                activity.myLocationCenterMarker?.setIcon(
                    activity.viewfromBitmapDescriptor(
                        activity.walkingRouteLocation
                    )
                )
                activity.myLocationCenterMarker?.setDraggable(true)
                // Clearing walkingRouteLocation makes later scrolls skip the marker swap until it
                // is set again.
                activity.walkingRouteLocation = null
            }
            if (activity.isWalkingRoute) {
                activity.walkingLocation.setImageResource(R.mipmap.ic_scenic_spots)
            }
        }
        return false
    }
}
