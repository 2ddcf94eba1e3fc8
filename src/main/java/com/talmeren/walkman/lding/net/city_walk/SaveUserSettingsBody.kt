/*
 * Mutable settings holder: interest tags must be given, while the four integer options default to
 * 2, 1, 1 and 1.
 */
package com.talmeren.walkman.lding.net.city_walk

import java.util.ArrayList

data class SaveUserSettingsBody(
    //兴趣偏好
    var interestTags: ArrayList<String>,
    var mapStyle: Int = 2,
    var autoAudioMode: Int = 1,
    var isOpenAiRecommend: Int = 1,
    var isRadioStation: Int = 1,
)
