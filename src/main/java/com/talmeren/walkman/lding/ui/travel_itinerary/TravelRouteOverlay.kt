/*
 * Draws a travel route on a Baidu map from a list of itinerary scenic spots. It builds one
 * textured polyline through the spots that have coordinates and a custom marker icon for each such
 * spot. setData stores the spots, and getOverlayOptions turns them into options for the
 * OverlayManager base class; before setData it returns an empty list. Colors and textures are
 * chosen by day number and repeat every five days.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Context
import android.graphics.Color

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.net.travel.TravelItineraryScenic
import com.talmeren.walkman.lding.utils.map.OverlayManager

class TravelRouteOverlay(val mContext: Context, baiduMap: BaiduMap) : OverlayManager(baiduMap) {

    private var scenicData: ArrayList<TravelItineraryScenic>? = null

    private val travelMarkerView = TravelMarkerView(mContext)

    fun setData(scenicData: ArrayList<TravelItineraryScenic>) {
        this.scenicData = scenicData
    }

    /**
     * Holds ten textures indexed by dayNumber - 1, so days 6 to 10 repeat the sequence used for
     * days 1 to 5.
     */
    private fun getLineData() = arrayListOf(
        BitmapDescriptorFactory.fromAsset("blue_texture.png"),
        BitmapDescriptorFactory.fromAsset("gray_texture.png"),
        BitmapDescriptorFactory.fromAsset("orag_texture.png"),
        BitmapDescriptorFactory.fromAsset("pick_texture.png"),
        BitmapDescriptorFactory.fromAsset("g_texture.png"),
        BitmapDescriptorFactory.fromAsset("blue_texture.png"),
        BitmapDescriptorFactory.fromAsset("gray_texture.png"),
        BitmapDescriptorFactory.fromAsset("orag_texture.png"),
        BitmapDescriptorFactory.fromAsset("pick_texture.png"),
        BitmapDescriptorFactory.fromAsset("g_texture.png")
    )

    /**
     * @param day day为第一天，color=#26beff
     * @param day day为第二天，color为#7ad200
     * @param day day为第三天，color为#ffa126
     * @param day day为第四天，color为#dd63ff
     * @param day day为第五天，color为#00d2b2
     */
    private fun getLineColor(day: Int) = when (day) {
        // Days 6 to 10 reuse the colors of days 1 to 5, and any other day, such as 0 or 11, falls
        // back to the day 1 color. Example: day 7 gives #7AD200, the day 2 color.
        1, 6 -> Color.parseColor("#26BEFF")
        2, 7 -> Color.parseColor("#7AD200")
        3, 8 -> Color.parseColor("#FFA126")
        4, 9 -> Color.parseColor("#DD63FF")
        5, 10 -> Color.parseColor("#00D2B2")
        else -> Color.parseColor("#26BEFF")
    }

    override fun getOverlayOptions(): MutableList<OverlayOptions> {
        val options = arrayListOf<OverlayOptions>()
        // lat
        val listLat = arrayListOf<LatLng>()
        val textIndex = arrayListOf<Int>()
        scenicData?.forEach { s ->
            if (s.lat != null && s.lng != null) {
                // Both lists grow together, so each point's texture index sits at the same
                // position; day 3 gives index 2.
                textIndex.add(s.dayNumber - 1)
                listLat.add(LatLng(s.lat.toDouble(), s.lng.toDouble()))
            }
        }
        // A polyline needs at least two points, so with zero or one located spot only markers are
        // added.
        if (listLat.size > 1) { // two more point
            options.add(
                PolylineOptions()
                    .points(listLat)
                    .width(10f)
                    .isGeodesic(true)
                    .customTextureList(getLineData())
                    .textureIndex(textIndex)
                    .zIndex(90)
            )
        }
        scenicData?.forEach { s ->
            // scenics without coordinates get no marker
            if (s.lat == null || s.lng == null) return@forEach
            // The icon receives the total spot count, which includes spots without coordinates.
            // zIndex 91 keeps markers above the line at 90, and the spot with drawNumber 1 is
            // anchored at 0.8 of its height instead of 0.5.
            options.add(
                MarkerOptions()
                    .position(LatLng(s.lat!!.toDouble(), s.lng!!.toDouble()))
                    .icon(travelMarkerView.makeIcon(
                        s.drawNumber,
                        s.dayStr ?: "",
                        s.distanceStr ?: "",
                        getLineColor(s.dayNumber),
                        scenicData!!.size
                    ))
                    .title("")
                    .anchor(0.5f, if (s.drawNumber == 1) 0.8f else 0.5f)
                    .zIndex(91)
                    .perspective(true)
                    .clickable(false)
                    .draggable(false)
            )
        }
        return options
    }

    /**
     * Reports every marker click as handled without acting on it; the polyline click below does
     * the same.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    override fun onPolylineClick(polyline: Polyline): Boolean {
        return true
    }

}
