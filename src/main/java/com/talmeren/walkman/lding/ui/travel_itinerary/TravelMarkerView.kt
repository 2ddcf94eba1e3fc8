/*
 * Draws a numbered map marker into a Baidu map BitmapDescriptor. The constructor inflates one
 * layout and builds two GradientDrawables, one with a 26dp corner radius for the number and one
 * with a 6dp radius for the title. Every call reuses and recolors these same drawables. makeIcon
 * fills the shared views, and fromView then measures, lays out and draws the container into a new
 * bitmap. Because the views and drawables are shared state, each instance renders one marker per
 * call.
 */
package com.talmeren.walkman.lding.ui.travel_itinerary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.setVisible

import me.jessyan.autosize.utils.AutoSizeUtils

class TravelMarkerView constructor(mContext: Context) {
    private val mContainer: View
    private val tvNumber: TextView
    private val tvTitle: TextView
    private var iconsStrokeDrawable: GradientDrawable
    private var titleStrokeDrawable: GradientDrawable

    init {
        mContainer =
            View.inflate(mContext, R.layout.travel_number_marker, null)
        tvNumber = mContainer.findViewById(R.id.tv_number)
        tvTitle = mContainer.findViewById(R.id.tv_title)
        //标注的图标样式
        iconsStrokeDrawable = GradientDrawable()
        iconsStrokeDrawable.setStroke(
            4,
            Color.parseColor("#ffffff")
        )
        iconsStrokeDrawable.setColor(Color.parseColor("#26BEFF"))
        iconsStrokeDrawable.cornerRadius = AutoSizeUtils.dp2px(mContext, 26F).toFloat()
        //标注的标题样式
        titleStrokeDrawable = GradientDrawable()
        titleStrokeDrawable.setStroke(
            4,
            Color.parseColor("#00000000")
        )
        titleStrokeDrawable.setColor(Color.parseColor("#26BEFF"))
        titleStrokeDrawable.cornerRadius = AutoSizeUtils.dp2px(mContext, 6F).toFloat()
    }

    /**
     * 生成带序号的标注图标，序号为1时显示标题
     * @param number 序号
     * @return 标注图标，生成失败时为null
     */
    fun makeIcon(
        number: Int,
        dayStr: String,
        distance: String,
        color: Int,
        lineNumber: Int
    ): BitmapDescriptor? {
        // The title shows only for number 1 and is hidden for every other number, though its text
        // and color are still set.
        if (number == 1) {
            tvTitle.setVisible(true)
        } else {
            tvTitle.setVisible(false)
        }
        // A distance of exactly "0" adds nothing, so dayStr "D1" with distance "0" gives "D1".
        tvTitle.text = dayStr + (if (distance == "0") "" else distance)
        // The color set here replaces the #26BEFF chosen in init, so each marker takes the
        // caller's color.
        titleStrokeDrawable.setColor(color)
        iconsStrokeDrawable.setColor(color)
        tvTitle.background = titleStrokeDrawable
        tvNumber.background = iconsStrokeDrawable
        tvNumber.setTextColor(Color.parseColor("#ffffff"))
        tvNumber.text = number.toString()
        return fromView(mContainer)
    }

    private fun fromView(view: View?): BitmapDescriptor? {
        return try {
            // Unspecified specs let the view take its content size instead of a size imposed from
            // outside.
            view!!.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The bitmap is 5dp wider than the measured width, while layout uses the measured
            // width, so the extra columns stay blank on the right.
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth + AutoSizeUtils.dp2px(view.context, 5f), view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(canvas)
            val bitmapDescriptor: BitmapDescriptor? = BitmapDescriptorFactory.fromBitmap(bitmap)
            bitmap?.recycle()
            view.destroyDrawingCache()
            bitmapDescriptor
        } catch (e: Exception) {
            null
        }
    }
}
