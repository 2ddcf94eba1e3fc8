/*
 * Holds a scenic name and image URL plus a mutable isSel flag that starts false; isSel counts in
 * equals and hashCode, so toggling it changes equality.
 */
package com.talmeren.walkman.lding.net.travel

data class TravelScenicList(
    val scenicName: String,
    val imgUrl: String ,
    var isSel: Boolean = false,
)
