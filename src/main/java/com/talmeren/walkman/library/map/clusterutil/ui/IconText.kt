/*
 * Renders a guide marker's name for the map. makeIcon puts the name into one TextView kept for the
 * object's life and passes it to AppUtilsLy.fromView, so each call overwrites the text of the one
 * before.
 */
package com.talmeren.walkman.library.map.clusterutil.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptor
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy

/**
 * Text label of a tag point on the guide map: its name on a light rounded background.
 */
class IconText(mContext: Context) {

    private val density = mContext.resources.displayMetrics.density
    private val tvText = TextView(mContext).apply {
        setTextColor(Color.parseColor("#262626"))
        textSize = 12f
        setPadding(dp(8), dp(3), dp(8), dp(3))
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#E6FFFFFF"))
            cornerRadius = dp(12).toFloat()
            setStroke(dp(1), Color.parseColor("#FFB36B"))
        }
    }

    /**
     * Converts dp to pixels, cutting off the fraction. For example, at density 2.75, dp(3) is 8.
     */
    private fun dp(value: Int) = (value * density).toInt()

    fun makeIcon(marker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker): BitmapDescriptor? {
        tvText.text = marker.markerName
        return AppUtilsLy.fromView(tvText)
    }
}
