/*
 * Wraps a list of theme summaries in a single holder object.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class ThemeInfoContent(
    val themeList: ArrayList<ThemeInfoData>
)
