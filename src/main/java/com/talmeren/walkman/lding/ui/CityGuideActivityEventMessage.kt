/*
 * Applies playback progress events to the city guide screen. Code 38 updates the progress bar, the
 * current track's stored progress and, when a scenic item is selected, that track's row in the
 * play list. Code 39 updates only the bar.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.CityGuidePlayAdapter

//根据bus消息对播放器相关信息进行更新
internal fun CityGuideActivity.handleEventMessageThree (eventMessage: EventMessageThree){
    val code = eventMessage.code

    if (code == 38) {
        progressBar.max = eventMessage.max
        progressBar.progress = eventMessage.progress
        if (CityGuideActivity.playerList.size > 0) {
            // Progress is stored on the entry at MusicService.current_number, which is the same
            // index used to refresh the adapter row below.
            CityGuideActivity.playerList[MusicService.current_number].maxProgress = eventMessage.max
            CityGuideActivity.playerList[MusicService.current_number].playProgress = eventMessage.progress
        }
        if (CityGuideActivity.playerList.size > 0 && isSelScenic) {
            CityGuidePlayAdapter.playerDuration = eventMessage.max
            CityGuidePlayAdapter.playerCurrentProgress = eventMessage.progress
            // Only this one row is rebound, and it reads the shared static duration and progress
            // set just above.
            playerAdapter!!.notifyItemChanged(MusicService.current_number)
        }
    }
    if (code == 39) {
        progressBar.max = eventMessage.max
        progressBar.progress = eventMessage.progress
    }
}
