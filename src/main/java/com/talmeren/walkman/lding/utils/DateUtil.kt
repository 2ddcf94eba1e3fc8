package com.talmeren.walkman.lding.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. 90000 gives "01:30".
     */
    @JvmStatic
    fun stringForTime(timeMs: Int): String {
        val totalSeconds = (timeMs.coerceAtLeast(0)) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    fun getSysDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    fun myNowSystemtime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())

    /**
     * The time of day, "HH:mm", for a date of today, otherwise "MM-dd HH:mm".
     */
    fun myNowTodauSystemtime(date: Date): String {
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val pattern = if (day.format(date) == day.format(Date())) "HH:mm" else "MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    fun mytime(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)

    /**
     * "yyyy-MM-dd HH:mm:ss" (or just "yyyy-MM-dd") in epoch milliseconds, 0 when it cannot be read.
     */
    fun dateToTimestamp(date: String?): Long {
        if (date.isNullOrEmpty()) return 0L
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.getDefault()).parse(date)?.time ?: continue
            } catch (e: Exception) {
            }
        }
        return 0L
    }
}
