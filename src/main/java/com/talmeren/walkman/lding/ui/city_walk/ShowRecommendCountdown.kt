/*
 * Waits about `time` seconds, one second per loop, and then either completes the recommendation
 * job or clears isJobSuccess if music is playing.
 */
package com.talmeren.walkman.lding.ui.city_walk

import com.talmeren.walkman.lding.utils.MusicPlayerManager
import kotlinx.coroutines.delay

/**
 * 推荐数据展示
 * @param time Int
 */
suspend fun CityWalkDetailActivity.showRecommendCountdown(time: Int) {

    // With a time of zero or less there is no wait, and the check runs at once.
    for (i in 0 until time) {
        delay(1000)
    }
    // Nothing happens if showRecommendJob has been set to null while waiting.
    if(showRecommendJob!=null){
        if(!MusicPlayerManager.isPlayerStatues){
            jobSuccess()
        }else{
            isJobSuccess = false
        }
    }

}
