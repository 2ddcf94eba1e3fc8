/*
 * Renders a numbered, titled city-line marker into a map BitmapDescriptor. The layout is inflated
 * once per instance and its views are reused, so each makeIcon call overwrites the previous
 * content before fromView snapshots it.
 */
package com.talmeren.walkman.library.map.clusterutil.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.CityLineCustomTextView

import me.jessyan.autosize.utils.AutoSizeUtils

class CityLineMarker(
    mContext: Context,
) {
    private val mContainer: View


    private val tvNumber: TextView
    private val tvTitle: CityLineCustomTextView


    init {
        mContainer = View.inflate(mContext, R.layout.marker_city_line, null)
        tvNumber = mContainer.findViewById(R.id.tv_number)
        tvTitle = mContainer.findViewById(R.id.tv_title)
    }

     //设置图标

    fun makeIcon(number: Int, title: String, isSelect:Boolean = false): BitmapDescriptor? {
        // The default colors are set on every call so that a reused view last drawn as selected
        // returns to the unselected style. The isSelect branch then overrides them.
        tvTitle.setColor(Color.parseColor("#FFFFFF"),Color.parseColor("#734900"))
        tvNumber.setBackgroundResource(R.drawable.city_line_marker_text)
        tvNumber.setTextColor(Color.parseColor("#ffffff"))

        if(isSelect){
            tvTitle.setColor(Color.parseColor("#99C2FF"),Color.parseColor("#262626"))
            tvNumber.setBackgroundResource(R.drawable.city_line_marker_text_sel)
            tvNumber.setTextColor(Color.parseColor("#ffffff"))
        }


        tvNumber.text = number.toString()
        tvTitle.text = title
        return fromView(mContainer)
    }

    /* Util */
    fun fromView(view: View?): BitmapDescriptor? {
        var bitmapDescripter: BitmapDescriptor? = null
        try {
            if (view != null) {
                // UNSPECIFIED specs let the view take its natural size, and both layout and the
                // bitmap use that size.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // The bitmap is 5 dp wider than the view, for example 15 px at density 3, which
                // leaves an empty strip on the right.
                val bitmap =
                    Bitmap.createBitmap(view.measuredWidth+ AutoSizeUtils.dp2px(view.context,5f), view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // 把一个View转换成图片
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                view.draw(canvas)
                bitmapDescripter = BitmapDescriptorFactory.fromBitmap(bitmap)
                // 使用完后recycle
                bitmap.recycle()
                view.destroyDrawingCache()
            }
        } catch (e: Exception) {
        }
        // Returns null when the view is null or when any step throws, because the exception is
        // swallowed.
        return bitmapDescripter
    }
}
