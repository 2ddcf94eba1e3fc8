/*
 * Toggles the scanning-line view of an AiPhotoToTextActivity: true sets a warning title, shows the
 * view and restarts its animation every 5 ms; false hides the view and clears isLineAnim.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun startLineAnim(it: Boolean, activity: AiPhotoToTextActivity) {
    if (it) {
        activity.tvIdentificationTitle.text = "AI识别存在一定的不准确性，请注意辨别"
        activity.aiRelicsAnim.visible()
        // Suspends the caller until isLineAnim turns false.
        withContext(Dispatchers.IO) {
            while (activity.isLineAnim) {
                delay(5)
                activity.aiRelicsAnim.startAnim()
            }
        }
    } else {
        activity.aiRelicsAnim.gone()
        activity.isLineAnim = false
    }
}
