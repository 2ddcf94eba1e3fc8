/*
 * Suspend block that resets the dialog's audio input label and sets its text color to #222222.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.graphics.Color

import kotlinx.coroutines.CoroutineScope

internal class ProcessNextEventResetInputHint(
    private val dialog: MuseumAiDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        dialog.museumBinding.aiAudioInput.setText("按住提问")
        dialog.museumBinding.aiAudioInput.setTextColor(Color.parseColor("#222222"))
        // It then scrolls the dialog to the bottom, in the same order as OnMessageResetInputHint.
        dialog.scrollBottom()
    }
}
