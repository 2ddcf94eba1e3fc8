/*
 * Shows imNext; loadComplete launches it on the main dispatcher after the dialogue audio loads.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View

suspend fun dialogueLoadComplete(activity: ResearchStudyActivity) {
    activity.imNext.visibility = View.VISIBLE
}
