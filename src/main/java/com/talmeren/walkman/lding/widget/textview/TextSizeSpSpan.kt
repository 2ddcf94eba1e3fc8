/*
 * Sets the text size from an sp value, converted by getSp, at both measure and draw time, so
 * layout matches rendering.
 */
package com.talmeren.walkman.lding.widget.textview

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import com.talmeren.walkman.lding.utils.getSp

class TextSizeSpSpan(private val textSizeSp: Float): MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
       paint.textSize=textSizeSp.getSp()
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.textSize=textSizeSp.getSp()
    }
}
