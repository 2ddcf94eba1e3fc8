package com.talmeren.walkman.library.map.clusterutil.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptor
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.AppUtilsLy

/**
 * Icon of a point (or group of points) on the guide map: the point image, a check-in badge when
 * isBdk is "1", an audition badge when isAudition is 1, and the name above it. isShowMarker false
 * draws it invisible (keeping its size); isShowName false leaves the name out. One view is reused,
 * so each call overwrites the previous one.
 */
class IconJuHe(private val mContext: Context) {

    private val density = mContext.resources.displayMetrics.density
    private val container = LinearLayout(mContext)
    private val tvName = TextView(mContext)
    private val ivIcon = ImageView(mContext)
    private val ivBdk = ImageView(mContext)
    private val ivAudition = ImageView(mContext)

    init {
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER_HORIZONTAL
        tvName.setTextColor(Color.WHITE)
        tvName.textSize = 11f
        tvName.setPadding(dp(6), dp(2), dp(6), dp(2))
        tvName.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC262626"))
            cornerRadius = dp(10).toFloat()
        }
        container.addView(tvName)
        val iconBox = FrameLayout(mContext)
        iconBox.addView(ivIcon, FrameLayout.LayoutParams(dp(36), dp(36)).apply { topMargin = dp(4) })
        iconBox.addView(ivBdk, FrameLayout.LayoutParams(dp(16), dp(16), Gravity.END or Gravity.TOP))
        iconBox.addView(ivAudition, FrameLayout.LayoutParams(dp(16), dp(16), Gravity.START or Gravity.TOP))
        container.addView(iconBox)
    }

    private fun dp(value: Int) = (value * density).toInt()

    fun makeIcon(
        resId: Int,
        name: String?,
        isShowMarker: Boolean,
        isBdk: String?,
        isShowName: Boolean,
        isAudition: Int
    ): BitmapDescriptor? {
        ivIcon.setImageResource(resId)
        tvName.text = name
        tvName.visibility = if (isShowName && !name.isNullOrEmpty()) View.VISIBLE else View.GONE
        ivBdk.setImageResource(R.drawable.guide_bdk_sel_bac)
        ivBdk.visibility = if (isBdk == "1") View.VISIBLE else View.GONE
        ivAudition.setImageResource(R.drawable.guide_play_audition_bac)
        ivAudition.visibility = if (isAudition == 1) View.VISIBLE else View.GONE
        container.visibility = if (isShowMarker) View.VISIBLE else View.INVISIBLE
        return AppUtilsLy.fromView(container)
    }
}
