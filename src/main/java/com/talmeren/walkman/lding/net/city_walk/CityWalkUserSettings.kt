/*
 * User settings where userId is fixed, while interest tags and the four Int settings stay mutable.
 */
package com.talmeren.walkman.lding.net.city_walk

import java.util.ArrayList

data class CityWalkUserSettings(
    val userId :String,
    var interestTags :ArrayList<String>,
    var mapStyle: Int,
    var autoAudioMode: Int ,
    var isOpenAiRecommend: Int ,
    var isRadioStation: Int,
)
