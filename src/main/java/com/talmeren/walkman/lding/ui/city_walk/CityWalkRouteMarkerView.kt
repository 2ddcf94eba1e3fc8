/*
 * Renders a map marker icon for a city-walk point: it fills one inflated layout with an image and
 * the marker's name, then converts that layout into a BitmapDescriptor. The same container view is
 * reused by every call, so each makeIcon call overwrites the previous image and name before the
 * layout is captured.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptor
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.CircleImageView

class CityWalkRouteMarkerView(mContext: Context) {

    private val mContainer: View = View.inflate(mContext, R.layout.city_walk_route_marker, null)
    private val markerIm: CircleImageView = mContainer.findViewById(R.id.marker_im)
    private val tvName: TextView = mContainer.findViewById(R.id.tv_name)

    fun makeIcon(bitmap: Bitmap? = null, data: CityWalkDetailMarker): BitmapDescriptor {
        // A null bitmap falls back to a placeholder resource, so an icon is still produced without
        // a picture.
        if (bitmap == null)
            markerIm.setImageResource(R.mipmap.city_recommend_holder)
        else
            markerIm.setImageBitmap(bitmap)
        tvName.text = data.markerName
        // The non-null assertion turns a null result from fromView into a thrown exception.
        return AppUtilsLy.fromView(mContainer)!!
    }
}
