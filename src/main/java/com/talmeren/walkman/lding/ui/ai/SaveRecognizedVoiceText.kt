/*
 * Stores the recognized text through upDataMeChat, then scrolls the chat list to its bottom.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接收 AI 回应的函数
 */
internal suspend fun saveRecognizedVoiceText(message: String, activity: AiInteractionActivity) {
    DBHelp.getInstance()!!.db.aiChatDao().upDataMeChat(message)
    // Scrolling is a view operation, so it runs on the main dispatcher after the write.
    withContext(Dispatchers.Main) {
        activity.scrollBottom()
    }
}
