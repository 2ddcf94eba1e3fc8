/*
 * After half a second, hides imLocation, moves it back to its saved position and restarts the
 * animator timer.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun ResearchAnswerActivity.resetImLocationAfterDelay() {
    delay(500)
    imLocation.visibility = View.GONE
    imLocation.x = imLocationX
    imLocation.y = imLocationY
    imLocation.invalidate()
    reSetAnimatorTimer()
}
