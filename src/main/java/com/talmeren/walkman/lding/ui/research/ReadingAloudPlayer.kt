package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.widget.research.LrcModel

/**播放朗读 */
fun playReadingAloud(content: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent, lrcData: ArrayList<LrcModel>, activity: ResearchStudyActivity) {
    // 初始化歌词
    var index:Int =0
    // These are passed by value. Changes the listener makes to its own copies never reach these
    // locals.
    var currentSentence: String? =""
    ResearchStudyActivity.audio.setOnSeekListener(ReadingAloudSeekListener(index,lrcData,activity,content,currentSentence))
    // The listener is attached before playback starts, so early seek callbacks are not missed.
    // This throws if audioUrl is null.
    ResearchStudyActivity.audio.initPlay(content.audioUrl!!)
}
