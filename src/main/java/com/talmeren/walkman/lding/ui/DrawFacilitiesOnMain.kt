/*
 * Switches to the main dispatcher and passes content.facilities to drawFacilit, doing nothing when
 * facilities is null, so callers may suspend from any dispatcher.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.GuideDataRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GuideActivity.drawFacilitiesOnMain(
    content: GuideDataRsp.ContentDTO,
) {
    withContext(Dispatchers.Main) {
        val facilities = content.facilities
        if (facilities != null) {
            drawFacilit(facilities)
        }
    }
}
