/*
 * Saves the user's outgoing chat message to the local database and starts a streamed reply, unless
 * an earlier reply is still loading. The newest row is checked first. The message row is then
 * inserted and the matching stream is opened. Finally the view scrolls on the main thread.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SpeedCityChatActivity.sendMessage(isImgMessage: Boolean, message: String) {
    val lastChats = DBHelp.getInstance()!!.getDB().aiChatDao().getLastChats()
    if (!lastChats.isEmpty()) {
        // A newest row whose from_message is the "Loading..." placeholder counts as a reply in
        // progress, so the send is refused and nothing is inserted.
        if (lastChats[0].from_message == "Loading...") {
            withContext(Dispatchers.Main) {
                showBusyToast()
            }
            return
        }
    }
    //插入本人发送的消息记录
    DBHelp.getInstance()!!.getDB().aiChatDao()
        .insertChat(
            AiChatData(
                userId = userId(),
                roleId = SpeedCityChatActivity.chatRoleId,
                chat_type = if (isImgMessage) 8 else 3,
                chat_model = SpeedCityChatActivity.chatModel,
                me_message = message,
                messageId = "",
                from_message = "",
                name = "我",
                avatar = "",
                timestamp = System.currentTimeMillis()
            )
        )
    // Image messages are stored with chat_type 8 and go to the image-to-text stream. Text messages
    // are stored with chat_type 3 and go to the chat/commonChat endpoint.
    if (isImgMessage) {
        createImgToTextSSE(message)
    } else {
        //文字对话，启动sse
        createSse("chat/commonChat", message)
    }
    withContext(Dispatchers.Main) {
        scrollBottomAfterSend()
    }
}
