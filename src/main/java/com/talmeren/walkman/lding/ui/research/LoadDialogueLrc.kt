/*
 * Reads the current dialogue's subtitles, chosen by dialogueCount, into lrcData, then attaches the
 * seek listener that consumes those lines.
 */
package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.LrcReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDialogueLrc(dialogues: List<StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.Dialogues>, activity: ResearchStudyActivity, lrcData: ArrayList<LrcModel>) {
    LrcReader.instance!!.getLrc(dialogues[activity.dialogueCount].subtitleUrl!!, lrcData, activity)
    // The listener is set up on the main thread.
    withContext(Dispatchers.Main) { setupDialogueSeek(lrcData, activity) }
}
