/*
 * Reads the subtitle file of the current dialogue into a list of LrcModel entries, then installs a
 * seek listener that shows those lines as the dialogue audio plays.
 */
package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.LrcReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ResearchAnswerActivity.loadDialogueSubtitles(dialogues: List<StageSceneLinkContentRsp.ContentDTO.AnswerLinkContent.Dialogues>) {
    val list = ArrayList<LrcModel>()

    SSLHttpsUtils.init()
    // dialogueCount selects the dialogue, so an index past the end of the list throws here.
    LrcReader.instance!!.getLrc(dialogues[dialogueCount].subtitleUrl!!, list, this)

    withContext(Dispatchers.Main) {
        ResearchAnswerActivity.audio.setOnSeekListener(ShowDialogueSeekListener(list, this@loadDialogueSubtitles))
    }
}
