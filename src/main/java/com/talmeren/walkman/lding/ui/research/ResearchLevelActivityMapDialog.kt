/*
 * Closes the given dialog after three seconds, then calls imBac.scendLevelToActionLevel.
 */
package com.talmeren.walkman.lding.ui.research

import android.app.Dialog
import kotlinx.coroutines.delay

suspend fun ResearchLevelActivity.runMapDialog(mapToDialog:Dialog) {
    delay(3000)
    mapToDialog.dismiss()
    imBac.scendLevelToActionLevel()
}
