/*
 * Holds one integer flag in an immutable data class.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class BinginWxContent(
     val isBingingWx: Int
)
