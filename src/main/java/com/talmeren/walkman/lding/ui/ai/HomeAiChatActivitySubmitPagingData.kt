/*
 * Hands a page of chat history to the chat adapter on the main thread, waits for the adapter to
 * apply it, and then updates the empty-chat background.
 */
package com.talmeren.walkman.lding.ui.ai

import android.view.View
import androidx.paging.PagingData
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * 提交分页数据到适配器并处理UI
 */
suspend fun HomeAiChatActivity.submitPagingData(data: PagingData<AiChatData>) {
    // 在主线程更新UI
    withContext(Dispatchers.Main) {
        aiChatAdapter.submitData(lifecycle, data)
        // Suspends until the adapter reports a page update, so itemCount below reflects the newly
        // submitted data.
        aiChatAdapter.onPagesUpdatedFlow.first()
        // Only adjusts the background while it is visible, so this path never brings back a
        // background that is already hidden.
        if (homeAiChatEmptyBac.visibility == View.VISIBLE) {
            homeAiChatEmptyBac.setVisible(aiChatAdapter.itemCount == 0)
        }
    }
}
