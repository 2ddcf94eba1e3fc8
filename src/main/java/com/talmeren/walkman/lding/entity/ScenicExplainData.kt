/*
 * Pairs an intro text with a list of scenic entries; both are required.
 */
package com.talmeren.walkman.lding.entity

data class ScenicExplainData(
    val intro: String,
    val scenicList: ArrayList<ScenicListData>
)
