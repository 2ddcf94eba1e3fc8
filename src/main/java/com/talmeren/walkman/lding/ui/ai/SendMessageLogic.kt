/*
 * Saves the user's message to the chat database and starts the matching streaming request, unless
 * the first chat from getLastChats still shows a Loading... reply. Image messages are stored with
 * chat type 8 and go to createImgToTextSSE. Text messages use type 3 and go through createSse to
 * chat/commonChat. Database calls run in the caller's context, while the busy toast and the scroll
 * switch to the main thread.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiChatActivity.sendMessageLogic(isImgMessage: Boolean, message: String) {
    val list = DBHelp.instance!!.getDB().aiChatDao().getLastChats()

    // A reply is still loading
    if (list.isNotEmpty() && list[0].from_message == "Loading...") {
        withContext(Dispatchers.Main) {
            showChatBusyToast()
        }

        return
    }

    DBHelp.instance!!.getDB().aiChatDao().insertChat(
        AiChatData(
            userId = userId(),
            chat_type = if (isImgMessage) {
                8
            } else {
                3
            },
            roleId = chatRoleId,
            me_message = message,
            from_message = "",
            chat_model = chatModel,
            avatar = "",
            name = "我",
            timestamp = System.currentTimeMillis(),
        )
    )

    if (isImgMessage) {
        createImgToTextSSE(message)
    } else {
        createSse("chat/commonChat", message)
    }

    withContext(Dispatchers.Main) {
        scrollBottomAfterSend()
    }
}
