/*
 * Stores the user's question in the local chat table and starts the reply stream. Database work
 * runs on the caller's context, and only the UI calls switch to Main. Image questions are stored
 * as type 8 and sent to the image-to-text stream. Text questions are stored as type 3 and sent to
 * commonChat.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.library.load.conn.LoadingApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送新消息
 * @param isImgMessage 是否是图片类消息
 * @param message 消息记录
 */
private suspend fun GuideAiDialog.sendChatMessage(isImgMessage: Boolean, message: String) {
    val chats = DBHelp.instance!!.getDB().aiChatDao().getLastChats()
    // If the first entry from getLastChats is still the Loading... placeholder, a reply is in
    // progress. The question is then neither stored nor sent, and the placeholder is cleared.
    if (chats.isNotEmpty()) {
        if (chats[0].from_message == "Loading...") {
            //说明有AI在生成对话，不能再提问了
            withContext(Dispatchers.Main) {
                clearLoadingChat()
            }
            return
        }
    }
    DBHelp.instance!!.getDB().aiChatDao().insertChat(
        AiChatData(
            from_user_id = userId(),
            from_chat_role = chatRoleId,
            from_message_type = if (isImgMessage) 8 else 3,
            from_category = chatModel,
            from_message = message,
            from_img = "",
            from_headimg = "我",
            from_voice = "",
            from_time = System.currentTimeMillis()
        )
    )
    // On the first send after app start, the conversation id is emptied and the flag cleared, so
    // later sends keep the conversation.
    if(LoadingApp.isFirstAppStart){
        conversationId = ""
        LoadingApp.isFirstAppStart=false
        withContext(Dispatchers.Main) {
            resetConversation()
        }
    }
    if (isImgMessage) {
        //图片提问用图生文模型
        createImgToTextSSE(message)
    } else {
        createSse("scenic/commonChat", message)
    }
    withContext(Dispatchers.Main) {
        scrollChatToBottom()
    }
}
