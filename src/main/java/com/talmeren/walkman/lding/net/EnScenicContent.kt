/*
 * Holds one integer flag, isEn, which defaults to 0.
 */
package com.talmeren.walkman.lding.net

data class EnScenicContent(
    var isEn: Int = 0
)
