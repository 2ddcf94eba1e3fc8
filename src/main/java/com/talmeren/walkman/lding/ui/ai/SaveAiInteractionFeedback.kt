/*
 * Passes pair.first and pair.second to upDataChatMessage, then refreshes the chat adapter so the
 * list reloads.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AI 对话界面初始化视图组件
 */
internal suspend fun saveAiInteractionFeedback(
    pair: Pair<String, Int>,
    activity: AiInteractionActivity
) {
    DBHelp.getInstance()!!.db.aiChatDao().upDataChatMessage(pair.first, pair.second)
    // The adapter refresh touches views, so it runs on the main dispatcher after the write.
    withContext(Dispatchers.Main) {
        activity.aiChatAdapter.refresh()
    }
}
