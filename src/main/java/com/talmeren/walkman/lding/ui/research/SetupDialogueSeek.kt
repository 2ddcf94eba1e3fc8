/*
 * Attaches a DialogueSeekListener to the shared audio player with a new readTime starting at 0, so
 * an initial tick of 0 is ignored.
 */
package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.widget.research.LrcModel

import kotlin.jvm.internal.Ref

fun setupDialogueSeek(lrcData: ArrayList<LrcModel>, activity: ResearchStudyActivity) {
    val readTime = Ref.IntRef()
    ResearchStudyActivity.audio.setOnSeekListener(DialogueSeekListener(readTime, lrcData, activity))
}
