/*
 * Waits 50 ms on the calling coroutine, then makes every view in hideLevelList visible.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View
import kotlinx.coroutines.delay

class ResearchLevelHideMarkersShower(private val activity: ResearchLevelActivity) {
    suspend fun run() {
        delay(50L)
        for (hideView in activity.hideLevelList) {
            hideView.visibility = View.VISIBLE
        }
    }
}
