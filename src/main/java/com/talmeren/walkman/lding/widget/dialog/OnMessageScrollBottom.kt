/*
 * Suspend block that only tells the given MuseumAiDialog to scroll to its bottom.
 */
package com.talmeren.walkman.lding.widget.dialog

import kotlinx.coroutines.CoroutineScope

internal class OnMessageScrollBottom(
    private val dialog: MuseumAiDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        dialog.scrollBottom()
    }
}
