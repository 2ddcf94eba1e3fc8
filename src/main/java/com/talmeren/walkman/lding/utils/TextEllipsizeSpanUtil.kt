package com.talmeren.walkman.lding.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object TextEllipsizeSpanUtil {

    /**
     * Shows text in textView; when it needs more lines than maxLines, it is cut at the end of the
     * last line and "…" plus endText (coloured) is put there.
     */
    fun setTextEndTextSpan(textView: TextView, text: String?, endText: String) {
        val content = text ?: ""
        textView.text = content
        textView.post {
            val layout = textView.layout ?: return@post
            val maxLines = textView.maxLines
            if (maxLines <= 0 || layout.lineCount <= maxLines) return@post
            val lineEnd = layout.getLineEnd(maxLines - 1)
            val keep = (lineEnd - endText.length - 2).coerceIn(0, content.length)
            val builder = SpannableStringBuilder(content.substring(0, keep).trimEnd('\n')).append("…")
            val start = builder.length
            builder.append(endText)
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#10ADFF")), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = builder
        }
    }
}
