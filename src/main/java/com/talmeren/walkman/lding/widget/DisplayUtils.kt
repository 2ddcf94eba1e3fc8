/*
 * Converts between dp, sp and pixel sizes and reads screen size and refresh rate from the platform
 * display APIs.
 */
package com.talmeren.walkman.lding.widget

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.util.TypedValue

import com.talmeren.walkman.library.load.conn.LoadingApp

object DisplayUtils {
    /**
     * The context must be an Activity or the cast throws.
     */
    fun getScreenHeight(context: Context): Int {
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        return dm.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    fun dip2px(context: Context, dpVale: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (dpVale * scale + 0.5f).toInt()
    }

    /**
     * Converts an sp value to pixels with the font scale applied, dropping the fraction.
     */
    fun dip2sp(context: Context, sp: Float): Int {
        val value = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        )
        return value.toInt()
    }


    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 获取当前显示模块的刷新率
     */
    fun getDisplayRate(): Int {
        val displayManager =
            LoadingApp.getContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?

        val display = displayManager?.let {
            it.displays.takeIf { displays -> displays.size > 0 }?.get(0)
        }

        // Uses the first display's rate truncated, e.g. 59.94 gives 59, and falls back to 60 when
        // the service or every display is missing.
        return display?.refreshRate?.toInt() ?: 60
    }

}
