/*
 * Replays the imNext dialog animation every two seconds until the launching coroutine is
 * cancelled.
 */
package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.widget.research.ResearchUtils

import kotlinx.coroutines.delay

suspend fun dialogueOnComplete(activity: ResearchStudyActivity) {
    while (true) {
        ResearchUtils.startDialogAnim(activity.imNext)
        delay(2000)
    }
}
