/*
 * Span that applies one fixed typeface at both measure and draw time, so spanned text is laid out
 * with the metrics it is drawn with.
 */
package com.talmeren.walkman.lding.widget.textview

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = typeface
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

}
