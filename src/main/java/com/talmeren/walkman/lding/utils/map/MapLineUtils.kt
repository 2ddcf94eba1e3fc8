/*
 * Reduces a polyline to one of four coarse headings per entry, treating latitude and longitude as
 * flat x/y values. moveLooper() walks consecutive point pairs, getAngle() turns each pair into
 * degrees, and setAngleList() buckets that into codes 1 to 4. The result lives in the shared
 * angles list, which is cleared on each call and returned itself, so a later call overwrites a
 * list a caller still holds. Fewer than two points give an empty list.
 */
package com.talmeren.walkman.lding.utils.map

import com.baidu.mapapi.model.LatLng
import com.vise.log.ViseLog
import kotlin.math.atan

object MapLineUtils{
    val angles = ArrayList<AngleData>()

    fun moveLooper( latlngs:ArrayList<LatLng>):ArrayList<AngleData>{
        angles.clear()
        var i=0;
        // n points yield n entries, and the last one repeats the final segment from the
        // second-to-last point. For A,B,C the result is (A, A→B), (B, B→C), (B, B→C).
        while (latlngs.size > 1 && i<latlngs.size){
            if(i==latlngs.size-1){
                var startPoint=latlngs[i-1]
                val endPoint = latlngs[i]
                val markerRotate = getAngle(startPoint, endPoint).toFloat()
                setAngleList(markerRotate,startPoint)
            }else{
                var startPoint=latlngs[i]
                val endPoint = latlngs[i+1]
                val markerRotate = getAngle(startPoint, endPoint).toFloat()
                setAngleList(markerRotate,startPoint)
            }
            i++
        }


        ViseLog.e("总线路：${latlngs.size}-------总方向数："+ angles.size)
        return angles
    }

    private fun setAngleList(markerRotate: Float,startPoint:LatLng) {
        // Shared bounds go to the first matching branch: 45 gives 1, 135 gives 2, -135 gives 3 and
        // -45 gives 1.
        when (markerRotate.toDouble()) {
            in -45.0..45.0 -> {//north
                angles.add(AngleData(startPoint,1))
            }
            in 45.0..135.0 -> {//west
                angles.add(AngleData(startPoint,2))
            }
            in 135.0..180.0, in -180.0..-135.0 -> {//south
                angles.add(AngleData(startPoint,3))
            }
            in -135.0..-45.0 -> {//east
                angles.add(AngleData(startPoint,4))
            }

        }
    }

    /**
     * Degrees counterclockwise from north, with east negative. North gives 0, east gives -90,
     * northeast gives -45 and southwest gives 135.
     */
    private fun getAngle(fromPoint: LatLng, toPoint: LatLng): Double {
        val slope = getSlope(fromPoint, toPoint)
        if (slope == Double.MAX_VALUE) {
            // Equal longitudes, including identical points, give 0 only when heading north and 180
            // otherwise.
            return if (toPoint.latitude > fromPoint.latitude) {
                0.0
            } else {
                180.0
            }
        }

        var deltAngle = 0.0
        if (slope == 0.0) {
            deltAngle = if (toPoint.longitude > fromPoint.longitude) {
                -90.0
            } else {
                90.0
            }
            return deltAngle
        }

        // The product has the sign of the longitude change, so 180 is added exactly when the
        // target lies to the west.
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180.0
        }

        val radio = atan(slope)
        // Northeast (dlat=1, dlon=1): atan(1) is 45°, and 45 + 0 - 90 gives -45.
        return 180 * (radio / Math.PI) + deltAngle - 90
    }


    private fun getSlope(fromPoint: LatLng, toPoint: LatLng): Double {
        // Double.MAX_VALUE marks a vertical segment, and getAngle() checks for it before using
        // atan.
        return if (toPoint.longitude == fromPoint.longitude) {
            Double.MAX_VALUE
        } else (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude)

    }

    /**
     * route holds the bucket code from setAngleList().
     */
    data class AngleData(var latLng:LatLng,var route:Int)



}
