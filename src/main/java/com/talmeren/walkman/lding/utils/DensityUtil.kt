package com.talmeren.walkman.lding.utils

import android.content.Context
import android.util.TypedValue

/**
 * Conversions between dp/sp and pixels with the display metrics of the given context.
 */
object DensityUtil {

    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dp2pxF(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun sp2px(context: Context, sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }

    fun sp2pxF(context: Context, sp: Float): Float = sp2px(context, sp)
}
