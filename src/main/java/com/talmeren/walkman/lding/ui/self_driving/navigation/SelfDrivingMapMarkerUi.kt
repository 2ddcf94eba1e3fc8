/*
 * Renders a map marker as a Baidu map icon by drawing a layout off-screen into a bitmap. The
 * layout is inflated once in init, and the same view is reused on every makeIcon call, so each
 * call overwrites the previous title. makeIcon sets a 2-pixel white border and the title, then
 * passes the view to fromView. fromView measures, lays out and draws the view into a bitmap and
 * wraps it as a BitmapDescriptor.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout

class SelfDrivingMapMarkerUi(private var mContext: Context) {
    private var mContainer: View? = null
    private var tvMapText: TextView? = null
    private var sharpView: SharpRelativeLayout? = null


    /**
     * Inflating with a null parent means the root gets no layout params from a parent, so its size
     * comes only from the measure step in fromView.
     */
    init {
        mContainer = View.inflate(mContext, R.layout.view_marker_self_driving, null)
        tvMapText = mContainer?.findViewById(R.id.tv_map_text)
        sharpView = mContainer?.findViewById(R.id.sharp_view)
    }

    /**
     * The !! calls throw if either view id is missing from the layout, and this is outside
     * fromView's try block, so that error is not caught.
     */
    fun makeIcon(title:String): BitmapDescriptor? {
        sharpView!!.renderProxy.setBorder(2f)
        sharpView!!.renderProxy.setBorderColor(Color.parseColor("#ffffff"))
        tvMapText!!.text = title
        return fromView(mContainer)
    }

    fun fromView(view: View?): BitmapDescriptor? {
        var descriptor: BitmapDescriptor? = null
        try {
            if (view == null) return null
            // UNSPECIFIED with size 0 lets the view report its natural wrap size, for example
            // 120x48 for a short title.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // A measured width or height of 0 makes createBitmap throw, so the catch below returns
            // null.
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Layout has to run before draw, or the children keep zero bounds and nothing is
            // painted.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(canvas)
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            bitmap?.recycle()
            view.destroyDrawingCache()
        } catch (e: Exception) {
            // rendering failed, no icon is returned
        }
        return descriptor
    }
}
