/*
 * Fills a new list with the learning item's subtitle lines, then switches to the main dispatcher
 * so playReadingAloud starts playback with that list on the UI thread.
 */
package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.LrcReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**加载朗读 */
suspend fun loadReadingAloud(content: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent, activity: ResearchStudyActivity) {
    val lrcData = ArrayList<LrcModel>()
    SSLHttpsUtils.init()
    // The reader fills lrcData in place, and each !! throws if its value is null.
    LrcReader.instance!!.getLrc(content.subtitleUrl!!, lrcData,activity)
    withContext(Dispatchers.Main) {
        // UI 线程操作
        playReadingAloud(content,lrcData,activity)
    }
}
