package com.talmeren.walkman.library.map.clusterutil.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptor
import com.talmeren.walkman.lding.utils.AppUtilsLy

/**
 * Name label of an audio point on the city guide map.
 */
class IconCityGuideText(mContext: Context) {

    private val density = mContext.resources.displayMetrics.density
    private val tvText = TextView(mContext).apply {
        // A view that is laid out reads its layout params when its text changes, so the next label needs them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextColor(Color.WHITE)
        textSize = 12f
        setPadding(dp(8), dp(3), dp(8), dp(3))
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC734900"))
            cornerRadius = dp(12).toFloat()
        }
    }

    private fun dp(value: Int) = (value * density).toInt()

    fun makeIcon(name: String?): BitmapDescriptor? {
        tvText.text = name
        return AppUtilsLy.fromView(tvText)
    }
}
