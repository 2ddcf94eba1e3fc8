/*
 * Eases out as 1 - (1 - t)^factor; with factor 4, t = 0.5 gives 0.9375.
 */
package com.talmeren.walkman.lding.widget

import android.animation.TimeInterpolator
import kotlin.math.pow

class CustomSlowEndInterpolator(
    private val factor: Float = 4.0f
) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        return  (1 - (1 - input).toDouble().pow(factor.toDouble())).toFloat()
    }
}
