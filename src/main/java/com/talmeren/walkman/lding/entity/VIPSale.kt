/*
 * Wraps a VIP sale response in a status envelope with an optional parcelable price offer whose end
 * time decides expiry.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat

data class VIPSale(
    val content: Content?,
    val message: String,
    val state: Int,
    val success: Boolean

) {
    @Parcelize
    data class Content(
        val activityPrice: String,
        val endTime: String?,
        val originalPrice: String,
        val isShowIndulgence: Int,
        //          1是限时 0 是 不限时
        val isLimitedTimeOffer: Int
    ): Parcelable {

        /**
         * A null or empty endTime counts as expired; otherwise it is parsed in the default time
         * zone, so an end time one second in the past returns true.
         */
        fun getExpired(): Boolean {
            endTime?.let {
                if (it.isNotEmpty()) {
                    val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val endDate = fmt.parse(it)!!
                    val endTime = endDate.time
                    return endTime < System.currentTimeMillis()
                }
            }
            return true
        }
    }

}
