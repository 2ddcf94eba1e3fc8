/*
 * Pairs a text and an optional font colour with a list of scenic entries.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class ThemeDetailContent(
    val fontColor: String?,
    val text: String,
    val scenicList: ArrayList<ThemeScenicData>
)
