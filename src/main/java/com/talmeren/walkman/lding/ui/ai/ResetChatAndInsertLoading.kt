/*
 * Cancels whichever chat, image or translation call is flagged active on the activity, clearing
 * its flag and reference, then inserts a running Loading... placeholder row for the current role,
 * model and robot name.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId
import kotlinx.coroutines.delay

// 重置聊天状态并插入新消息
internal suspend fun HomeAiChatActivity.resetChatAndInsertLoading() {
    if (isReading) {
        isReading = false
        chatCall?.cancel()
        chatCall = null
        // Chat and image branches both call upDataChatRunning(false); the translation branch
        // writes nothing to the DAO.
        DBHelp.instance!!.db.aiChatDao().upDataChatRunning(false)
        delay(10)
    }

    if (isReadingImg) {
        isReadingImg = false
        imgCall?.cancel()
        imgCall = null
        DBHelp.instance!!.db.aiChatDao().upDataChatRunning(false)
        delay(10)
    }

    if (isTranslationReading) {
        isTranslationReading = false
        translationChatCall?.cancel()
        translationChatCall = null
    }

    // Placeholder has chat_type 4, empty me_message and avatar, and the current millisecond
    // timestamp.
    DBHelp.instance!!.db.aiChatDao().insertChat(
        AiChatData(
            userId = userId(),
            roleId = chatRoleId,
            chat_type = 4,
            chat_running = true,
            chat_model = chatModel,
            me_message = "",
            from_message = "Loading...",
            name = chatRobotName,
            avatar = "",
            timestamp = System.currentTimeMillis()
        )
    )
    delay(10)
}
