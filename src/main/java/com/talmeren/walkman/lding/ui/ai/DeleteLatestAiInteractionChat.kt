/*
 * Calls the chat DAO's deleteLatestChat; throws if DBHelp has no instance.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp

internal suspend fun deleteLatestAiInteractionChat() {
    DBHelp.getInstance()!!.db.aiChatDao().deleteLatestChat()
}
