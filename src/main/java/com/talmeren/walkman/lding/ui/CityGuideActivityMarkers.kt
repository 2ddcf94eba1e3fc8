package com.talmeren.walkman.lding.ui

import com.baidu.mapapi.map.Marker
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays the audio whose id matches the clicked marker's title
 * @param marker clicked map marker
 */
internal suspend fun CityGuideActivity.playMarkerAudio(marker: Marker?) {
    // The list is refreshed first, then matching and playback run on the main thread.
    RouterUtils.flushCityGuideSong(CityGuideActivity.playerList, uuid!!)
    withContext(Dispatchers.Main) {
        // The first entry whose audioId equals the marker title is played; with no match nothing
        // plays.
        for (i in CityGuideActivity.playerList.indices) {
            if (CityGuideActivity.playerList[i].audioId.equals(marker?.title)) {
                playVoiceMusic(i, marker, false)
                break
            }
        }
    }
}
