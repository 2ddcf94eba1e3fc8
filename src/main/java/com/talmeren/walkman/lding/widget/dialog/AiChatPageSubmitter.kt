/*
 * Hands a PagingData of AI chat records to the dialog's chat adapter, from inside a coroutine.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.paging.PagingData

import com.talmeren.walkman.lding.dao.AiChatData

internal class AiChatPageSubmitter(
    private val dialog: GuideAiDialog,
    private val data: PagingData<AiChatData>,
) {
    suspend fun run() {
        dialog.aiChatAdapter.submitData(data)
    }
}
