/*
 * Loads chats for the current user, chat model and the role in roleInfo's first ';' field, and
 * rewrites the greeting when more than one exists.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.Gson

/**
 * AI 对话界面初始化视图组件
 */
internal suspend fun updateAiInteractionGreeting(roleInfo: String, activity: AiInteractionActivity) {
    // 添加问候语
    val chatListData = DBHelp.getInstance()!!.db.aiChatDao()
        .getChatsData(userId(), AiInteractionActivity.chatModel, roleInfo.split(";")[0])
    if (chatListData.size > 1) {
        // Without bot data the greeting is roleInfo's fifth field, e.g. "r;a;b;c;Hi" gives "Hi";
        // otherwise it is the recommended questions as JSON.
        val message = if (activity.aiBotData == null) {
            roleInfo.split(";")[4]
        } else {
            var message: String? = null
            activity.aiBotData?.let {
                message = Gson().toJson(it.recommendQuestionList)
                return@let
            }
            message
        }
        DBHelp.getInstance()!!.db.aiChatDao()
            .upDataGreetMessage(userId(), AiInteractionActivity.chatModel, activity.chatRoleId, message!!)
        // With more than two chats the running flag is also cleared.
        if (chatListData.size > 2) {
            DBHelp.getInstance()!!.db.aiChatDao().upDataChatRunning(false)
        }
    }
}
