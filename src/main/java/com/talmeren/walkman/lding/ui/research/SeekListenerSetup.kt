package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.widget.research.LrcModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that attaches the lyric seek listener to the shared dialogue audio player. */
class SeekListenerSetup(
    private val lrcData: ArrayList<LrcModel>,
    private val activity: ResearchLevelActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Matches a suspend CoroutineScope block's type, so an instance can be handed straight to
     * launch.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The player belongs to the activity's companion, not to this instance.
        ResearchLevelActivity.audio.setOnSeekListener(ResearchLevelActivityShowDialogueListener(lrcData, activity))
    }
}
