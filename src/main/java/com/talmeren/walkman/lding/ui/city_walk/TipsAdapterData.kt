/*
 * Pairs a tip's text with a selection flag that starts false.
 */
package com.talmeren.walkman.lding.ui.city_walk

data class TipsAdapterData(
    var tipStr: String,
    var isSel : Boolean = false,
)
