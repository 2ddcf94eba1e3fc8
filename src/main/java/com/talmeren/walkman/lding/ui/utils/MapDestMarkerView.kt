/*
 * Renders a destination marker icon for a Baidu map. The MarkerDestBinding layout is inflated once
 * per instance and reused. makeIcon writes the distance into it, and fromView draws the root view
 * offscreen into a BitmapDescriptor.
 */
package com.talmeren.walkman.lding.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.talmeren.walkman.databinding.MarkerDestBinding
import com.talmeren.walkman.lding.utils.setVisible

class MapDestMarkerView(context: Context) {

    var binding: MarkerDestBinding = MarkerDestBinding.inflate(LayoutInflater.from(context))

    fun makeIcon(distance: String?): BitmapDescriptor? {
        // A null or empty distance hides the distance part. The text is still assigned, which
        // clears any value left from an earlier call.
        binding.distanceView.setVisible(!distance.isNullOrEmpty())
        binding.tvDistance.text = distance;
        return fromView(binding.root)
    }

    /**
     * Draws the view the same way as HomeMapMarkerView: the natural size comes from the
     * UNSPECIFIED specs, and any exception returns null.
     */
    private fun fromView(view: View?): BitmapDescriptor? {
        if (view == null) return null
        return try {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            //构建Bitmap对象
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth, view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            //创建画布，准备手绘
            val canvas = Canvas(bitmap)
            //设置view的布局
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            //渲染view
            view.draw(canvas)
            val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            //释放bitmap对象占有的资源
            bitmap.recycle()
            descriptor
        } catch (e: Exception) {
            null
        }
    }

}
