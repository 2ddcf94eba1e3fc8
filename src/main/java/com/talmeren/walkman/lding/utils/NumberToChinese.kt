/*
 * Converts a non-negative Long to Chinese numerals by reading digits from lowest to highest and
 * prepending each digit with its place unit, so 10005 becomes 一万零五; a negative input skips the
 * loop and returns an empty string.
 */
package com.talmeren.walkman.lding.utils

/**
 * 数字转中文
 */
object NumberToChinese {

    private val chnNum = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val chnUnit = arrayOf("", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百")

    fun toChinese(num: Long): String {
        if (num == 0L) return "零"
        var current = num
        var unitIndex = 0
        var result = ""
        var lastWasZero = true

        while (current > 0) {
            val digit = (current % 10).toInt()
            if (digit == 0) {
                if (!lastWasZero) {
                    result = "零$result"
                    lastWasZero = true
                }
                // Section units are written even on a zero digit: 亿 always, and 万 only when the
                // four digits above it are not all zero, so 100000 gives 十万 but 100000000 gives
                // 一亿.
                if ((unitIndex > 0 && unitIndex % 8 == 0) || (unitIndex % 8 == 4 && current % 10000 > 0)) {
                    result = chnUnit[unitIndex] + result
                }
            } else {
                result = chnNum[digit] + chnUnit.getOrElse(unitIndex) { "" } + result
                lastWasZero = false
            }
            current /= 10
            unitIndex++
        }

        // Turns a leading 一十 into 十 (10 gives 十) and collapses runs of zeros.
        return result.replace("^一十".toRegex(), "十")
            .replace("零+".toRegex(), "零")
            .replace("零$".toRegex(), "")
    }
}
