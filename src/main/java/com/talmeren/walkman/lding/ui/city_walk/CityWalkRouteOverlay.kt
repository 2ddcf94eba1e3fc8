/*
 * Turns a list of city walk points into Baidu map overlays: one textured polyline through the
 * points that have coordinates, plus one marker per such point. Callers pass the points to
 * setData, and the base OverlayManager then asks getOverlayOptions for the options to add.
 * setMarkerImg walks the base class's mOverlayList, so it only has work once those overlays are on
 * the map. Audio points get a picture marker whose image Glide loads later, other points a plain
 * route dot, and the route colour per stretch follows each point's isPlayer flag.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoRouteMarkerView
import com.talmeren.walkman.lding.utils.map.OverlayManager

class CityWalkRouteOverlay(
    val mContext: Context,
    val baiduMap: BaiduMap
): OverlayManager(baiduMap) {

    private val blueTexture: BitmapDescriptor = BitmapDescriptorFactory.fromAsset("blue_texture.png")
    private val oragtexture: BitmapDescriptor = BitmapDescriptorFactory.fromAsset("orag_texture.png")
    private val textureList: ArrayList<BitmapDescriptor> = arrayListOf()
    /**
     * Holds a leading null followed by the points, so texture position 0 is always blue and point
     * i sits at position i + 1.
     */
    private val textureDataList: ArrayList<CityWalkDetailMarker?> = arrayListOf()

    val cityWalkRouteMarkerView = CityWalkRouteMarkerView(mContext)
    private val lineMarker = CityWalkTwoRouteMarkerView(mContext)
    private val overlayList = ArrayList<OverlayOptions>()

    private val lineList = ArrayList<LatLng>()
    private val texterList = arrayListOf<Int>()
    private var scenicData:ArrayList<CityWalkDetailMarker>? = null

    fun setData(scenicData:ArrayList<CityWalkDetailMarker>){
        this.scenicData = scenicData
    }


    /**
     * Builds the texture list in the order textureIndex refers to. For points [player, other,
     * player], textureDataList is [null, p, o, p] and the result is [blue, orange, blue]; the last
     * entry is skipped by the size - 1 check.
     */
    private fun getLineData(): ArrayList<BitmapDescriptor> {
        textureList.clear()
        textureDataList.add(null)
        scenicData?.forEach {
            textureDataList.add(it)
        }
        textureDataList.forEachIndexed { index, walkRouteVoicePoint ->
            if (walkRouteVoicePoint == null){
                textureList.add(blueTexture)
            }else if (index < textureDataList.size - 1){
                textureList.add(if (walkRouteVoicePoint.isPlayer) oragtexture else blueTexture)
            }


        }

        return textureList
    }

    private fun getLineColor(isPlayer:Boolean):Int{
        return Color.parseColor(if (isPlayer)"#FF8417" else "#10ADFF")
    }



    /**
     * The three lists are cleared first because the same instances are reused on every rebuild.
     */
    override fun getOverlayOptions(): MutableList<OverlayOptions> {
        overlayList.clear()
        lineList.clear()
        texterList.clear()
        scenicData?.forEachIndexed { index, walkRouteVoicePoint ->
            val baiduCoor = walkRouteVoicePoint.baiduCoor
            if (baiduCoor != null) {
                // Stores index + 1 to step past the leading null entry of the texture list; the
                // index still counts points without coordinates.
                texterList.add(index + 1)
                // baiduCoor holds latitude at 0 and longitude at 1, as LatLng expects.
                lineList.add(LatLng(baiduCoor[0],baiduCoor[1]))
            }
        }

        // A polyline needs at least two points, so a single located point gets only its marker.
        if (lineList.size > 1) {
            overlayList.add(
                PolylineOptions()
                    .points(lineList)
                    .width(13f)
                    .isGeodesic(true)
                    .customTextureList(getLineData())
                    .textureIndex(texterList)
                    .zIndex(90)
            )
        }

        scenicData?.forEach {
            // Points without coordinates get no marker, matching their absence from the line.
            if (it.baiduCoor == null) return@forEach
            // Audio points start with an icon built without a bitmap and carry their markerId,
            // which lets setMarkerImg find them later.
            if (it.isMarkerAudio == 1){
                overlayList.add(
                    MarkerOptions().position(LatLng(it.baiduCoor!![0],it.baiduCoor!![1]))
                        .icon(cityWalkRouteMarkerView.makeIcon(null,it))
                        .title("")
                        .anchor(0.15f,0.5f)
                        .zIndex(91)
                        .perspective(true)
                        .apply {
                            extraInfo(Bundle().apply {
                                val markerId = it.markerId
                                // The markerId stored here is the key setMarkerImg uses to look
                                // the point up again.
                                putString("markerId", markerId)
                            })
                            clickable(false)
                            draggable(false)
                        }
                )
            }else{
                overlayList.add(
                    MarkerOptions().position(LatLng(it.baiduCoor!![0],it.baiduCoor!![1]))
                        .icon(lineMarker.makeIcon())
                        .title("")
                        .anchor(0.5f,0.5f)
                        .zIndex(91)
                        .perspective(true)
                        .apply {
                            extraInfo(Bundle().apply {
                                // The empty id makes setMarkerImg skip these markers.
                                putString("markerId", "")
                            })
                            clickable(false)
                            draggable(false)
                        }
                )
            }

        }



        return overlayList
    }

    fun setMarkerImg() {
        for (overlay in mOverlayList) {
            if (overlay is Marker) {
                // Only markers built for audio points have a non-empty id.
                val markerId = overlay.extraInfo.getString("markerId")
                if (!markerId.isNullOrEmpty()) {
                    // findLast means the last entry wins if two points share an id.
                    val marker = scenicData?.findLast { marker -> marker.markerId == markerId }
                    if (marker != null) {
                        Glide.with(mContext)
                            .asBitmap()
                            .load(marker.pictureUrl?.firstOrNull()?:"")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // Runs asynchronously, replacing the icon on the marker
                                    // already on the map.
                                    overlay.icon = cityWalkRouteMarkerView.makeIcon(resource,marker)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                            })
                    }
                }
            }
        }
    }

    /**
     * Returning true marks marker clicks as handled here, with no other action.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return true
    }

    /**
     * Polyline clicks are handled the same way.
     */
    override fun onPolylineClick(polyline: Polyline?): Boolean {
        return true
    }


}
