/*
 * Turns one walking route line plus two caller-supplied end coordinates into the OverlayOptions
 * that the OverlayManager base class receives. setData stores the route and the two coordinates.
 * getOverlayOptions builds, in order, a marker at the given start, a textured polyline through
 * every step's way points, a marker at the given end, small markers at the route's own start and
 * terminal, and two dotted lines joining each given coordinate to the matching route end. The
 * marker and polyline click handlers return true and do nothing else.
 */
package com.talmeren.walkman.lding.utils.map

import android.graphics.Color
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.WalkingRouteLine
import com.talmeren.walkman.R

/**
 * 用于显示一条步行路线结果的Overlay
 */
class WalkingRouteOverlay(baiduMap: BaiduMap?) : OverlayManager(baiduMap) {

    // 路线数据，结果中获取
    private var mRouteLine: WalkingRouteLine? = null
    private var mLatLng: LatLng? = null
    private var mEndLatLng: LatLng? = null
    /**
     * line may be null; then getOverlayOptions returns null and nothing is built.
     */
    fun setData(line: WalkingRouteLine?, latLng: LatLng, endLatLng: LatLng) {
        mRouteLine = line
        mLatLng = latLng
        mEndLatLng = endLatLng
    }

    /*
    起点气泡
     */
    private val startMarker: BitmapDescriptor?
        get() = null

    /*
    终点气泡
     */
    private val terminalMarker: BitmapDescriptor?
        get() = null

    /**
     * The zIndex values order the layers: the two given-end markers at 110, the route start and
     * terminal icons at 101, and all lines at 90 beneath them.
     */
    override fun getOverlayOptions(): List<OverlayOptions?>? {
            if (mRouteLine == null) {
                return null
            }
            val overlayOptionses: MutableList<OverlayOptions?> = ArrayList<OverlayOptions?>()
            val endPoints = java.util.ArrayList<LatLng>()
            // Each list collects a given coordinate and the matching route endpoint, so the dotted
            // line drawn from it bridges the gap between where the caller placed the point and
            // where the route actually begins or ends.
            val startPoints = java.util.ArrayList<LatLng>()
            mLatLng?.let {
                startPoints.add(it)
                // Anchor (0.5, 1) places the icon's bottom centre on the coordinate, so the pin
                // tip marks the spot; the route endpoint icons below use (0.5, 0.5) to centre on
                // it.
                val startMarkerOption = MarkerOptions().position(it).anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start))
                    .zIndex(110)
                overlayOptionses.add(startMarkerOption)
            }

            // step node
            if (mRouteLine!!.getAllStep() != null && mRouteLine!!.getAllStep().size > 0) {
                val stepPoints = ArrayList<LatLng>()
                // The way points of all steps are joined in step order into one polyline; steps
                // with null way points are skipped.
                for (step in mRouteLine!!.getAllStep()) {
                    if (step.wayPoints != null) {
                        stepPoints.addAll(step.wayPoints)
                    }
                }
                val polylineOptions =
                    PolylineOptions().points(stepPoints).width(12f).customTexture(
                        BitmapDescriptorFactory.fromAsset("walking_texture.png")
                    )
                        .zIndex(90)
                overlayOptionses.add(polylineOptions)
            }

            mEndLatLng?.let {
                endPoints.add(it)
                val startMarkerOption = MarkerOptions().position(it).anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromAsset("icon_end.png"))
                    .zIndex(110)
                overlayOptionses.add(startMarkerOption)
            }

            // 添加起点icon
            if (mRouteLine!!.getStarting() != null) {
                // Added after mLatLng, so the start list reads given start, then route start; if
                // either is missing, the list holds fewer than two points.
                startPoints.add(mRouteLine!!.getStarting().location)
                val markerOptions = MarkerOptions().position(mRouteLine!!.getStarting().location)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.walking_route_icon)).zIndex(101)
                overlayOptionses.add(markerOptions)
            }
            if (mRouteLine!!.getTerminal() != null) {
                endPoints.add(mRouteLine!!.getTerminal().location)
                val markerOptions = MarkerOptions().position(mRouteLine!!.getTerminal().location)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.walking_route_icon)).zIndex(101)
                overlayOptionses.add(markerOptions)
            }
            // Both dotted connectors are always added, even when their point lists are empty or
            // hold one point.
            val polylineStartPoint = PolylineOptions().points(startPoints).width(12f)
                .color(Color.parseColor("#c2757575")).dottedLine(true).zIndex(90)
            overlayOptionses.add(polylineStartPoint)
            val polylineEndPoint = PolylineOptions().points(endPoints).width(12f)
                .color(Color.parseColor("#c2757575")).dottedLine(true).zIndex(90)
            overlayOptionses.add(polylineEndPoint)
            return overlayOptionses
        }

    private fun getLineColor(): Int {
        return 0
    }

    /**
     * Returns true without any other action, for markers and, below, for polylines alike.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        return true
    }

    override fun onPolylineClick(polyline: Polyline?): Boolean {
        return true
    }

}
