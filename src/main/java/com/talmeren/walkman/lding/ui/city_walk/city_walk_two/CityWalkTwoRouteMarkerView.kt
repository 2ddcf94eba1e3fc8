/*
 * Produces a Baidu map marker icon of a blue dot with a white outline: init builds one drawable,
 * and makeIcon sets it as the background of an empty FrameLayout and converts that view to a
 * BitmapDescriptor.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout

import com.baidu.mapapi.map.BitmapDescriptor
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.getDp

import me.jessyan.autosize.utils.AutoSizeUtils

class CityWalkTwoRouteMarkerView(private val mContext: Context) {
    private var iconsStrokeDrawable: GradientDrawable? = null

    init {
        val handLocationStrokeDrawable = GradientDrawable()
        // The stroke width is 4 raw pixels, not dp.
        handLocationStrokeDrawable.setStroke(4, Color.parseColor("#ffffff"))
        handLocationStrokeDrawable.setColor(Color.parseColor("#10ADFF"))
        // A 30dp radius is more than half of the 15dp side set below, so the shape draws as a full
        // circle.
        handLocationStrokeDrawable.cornerRadius = AutoSizeUtils.dp2px(mContext, 30f).toFloat()
        handLocationStrokeDrawable.setSize(getDp(15f), getDp(15f))
        iconsStrokeDrawable = handLocationStrokeDrawable
    }

    fun makeIcon(): BitmapDescriptor {
        val markerItemLayout = FrameLayout(mContext)
        markerItemLayout.background = iconsStrokeDrawable
        return AppUtilsLy.fromView(markerItemLayout)!!
    }
}
