/*
 * Runs GuideAiDialog.scrollBottom on the main dispatcher, suspending the caller until it finishes.
 */
package com.talmeren.walkman.lding.widget.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun scrollBottomOnMain(dialog: GuideAiDialog) {
    withContext(Dispatchers.Main) {
        dialog.scrollBottom()
    }
}
