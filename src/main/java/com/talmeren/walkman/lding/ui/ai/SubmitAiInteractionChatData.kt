/*
 * Hands a PagingData stream to the chat adapter; submitData suspends, so give it its own
 * coroutine.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.paging.PagingData
import com.talmeren.walkman.lding.dao.AiChatData

/**
 * AI 对话界面初始化视图组件
 */
internal suspend fun submitAiInteractionChatData(activity: AiInteractionActivity, data: PagingData<AiChatData>) {
    activity.aiChatAdapter.submitData(data)
}
