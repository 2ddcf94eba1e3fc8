/*
 * Builds one styled string piece by piece. Each addForeColorSection call appends text to the
 * shared builder, colours exactly that appended range, and returns the builder so calls chain.
 */
package com.talmeren.walkman.lding.widget

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class SpanUtil {
    /**
     * Builds one text from sections, each in its own colour.
     */
    class SpanBuilder {
        val spanStrBuilder = SpannableStringBuilder()

        fun addForeColorSection(text: String, color: Int): SpanBuilder {
            val start = spanStrBuilder.length
            spanStrBuilder.append(text)
            spanStrBuilder.setSpan(ForegroundColorSpan(color), start, spanStrBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }
    }
}
