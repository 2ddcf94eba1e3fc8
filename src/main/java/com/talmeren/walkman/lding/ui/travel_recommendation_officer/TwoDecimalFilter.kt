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
        if (destText.contains(".")) {
            val index = destText.indexOf(".")
            // The count includes the dot itself. "12.3" gives 2 and is accepted, while "12.34"
            // gives 3 and further typed characters are rejected.
            val decimalCount = destText.length - index
            if (decimalCount > 2) {
                return ""
            }
        }

        return sourceText
    }
}
