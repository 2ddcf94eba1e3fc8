/*
 * Carries a themed travel page's header and cover alongside two nullable lists of scenic entries.
 */
package com.talmeren.walkman.lding.entity.home

import java.util.ArrayList

data class ThemeTravelDetailData(
    val title: String?, //标题
    val imgUrl: String?, //封面
    val subtitle: String?, //描述
    val scenicList: ArrayList<ThemeTravelScenicData>?,
    val recommendScenicList: ArrayList<ThemeTravelScenicData>?
)
