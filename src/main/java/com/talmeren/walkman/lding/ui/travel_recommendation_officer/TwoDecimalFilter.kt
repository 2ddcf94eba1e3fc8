package com.talmeren.walkman.lding.ui.travel_recommendation_officer

import android.text.InputFilter
import android.text.Spanned

/**
 * Allows at most one decimal point and two decimal places.
 */
class TwoDecimalFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val destText = dest?.toString() ?: ""
        val sourceText = source?.toString() ?: ""

        // 处理多个点号的情况
        if (sourceText == "." && destText.contains(".")) {
            return ""
        }

        // 处理超过两位小数的情况
        val resultText = destText.substring(0, dstart) + (source?.subSequence(start, end) ?: "") + destText.substring(dend)
        if (resultText.contains(".")) {
            val index = resultText.indexOf(".")
            // The count is the number of digits after the dot in the text this edit would produce.
            // "12.34" gives 2 and is accepted, while "12.345" gives 3 and the edit is rejected.
            val decimalCount = resultText.length - index - 1
            if (decimalCount > 2) {
                return ""
            }
        }

        return sourceText
    }
}
