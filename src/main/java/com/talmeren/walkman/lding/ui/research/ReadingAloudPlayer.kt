/*
 * Registers a seek listener on the shared audio player, then starts playing the item's audio URL.
 * The listener shares a mutable index and current-sentence holder.
 */
package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.widget.research.LrcModel
import kotlin.jvm.internal.Ref

/**播放朗读 */
fun playReadingAloud(content: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent, lrcData: ArrayList<LrcModel>, activity: ResearchStudyActivity) {
    // 初始化歌词
    val index = Ref.IntRef()
    // Ref holders, shared with the listener, which writes to them.
    val currentSentence = Ref.ObjectRef<String>().apply { element = "" }
    ResearchStudyActivity.audio.setOnSeekListener(ReadingAloudSeekListener(index,lrcData,activity,content,currentSentence))
    // The listener is set before playback starts so it sees playback from the beginning.
    ResearchStudyActivity.audio.initPlay(content.audioUrl!!)
}
