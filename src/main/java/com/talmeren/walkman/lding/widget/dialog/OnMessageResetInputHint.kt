/*
 * Suspend block that restores the hold-to-talk input's label and dark text color on the given
 * MuseumAiDialog, then scrolls it to the bottom.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.graphics.Color

import kotlinx.coroutines.CoroutineScope

internal class OnMessageResetInputHint(
    private val dialog: MuseumAiDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        dialog.museumBinding.aiAudioInput.setText("按住提问")
        dialog.museumBinding.aiAudioInput.setTextColor(Color.parseColor("#222222"))
        // The scroll runs after the label reset, so it also runs each time the input resets.
        dialog.scrollBottom()
    }
}
