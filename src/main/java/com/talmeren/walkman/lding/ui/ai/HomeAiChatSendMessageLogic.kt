/*
 * Stores the user's message and starts a streamed reply, unless the newest stored chat is still
 * waiting on a reply. The database work runs on the caller's context, and only the toast and the
 * scroll switch to the main thread.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeAiChatActivity.sendMessageLogic(isImgMessage: Boolean, message: String) {
    val allData = DBHelp.getInstance()!!.db.aiChatDao().getLastChats()
    if (allData.isNotEmpty()) {
        val item = allData[0]
        // If the newest row still holds "Loading...", an exchange is in progress, so the send is
        // refused and nothing is stored.
        if (item.from_message == "Loading...") {
            withContext(Dispatchers.Main) {
                ToastUtils.show("您当前正在进行对话，请稍后再试！")
            }
            return
        }
    }
    // Image messages are stored with chat_type 8 and all others with 3. from_message starts empty.
    DBHelp.getInstance()!!.db.aiChatDao().insertChat(
        AiChatData(
            userId = userId(),
            roleId = chatRoleId,
            chat_type = if (isImgMessage) 8 else 3,
            chat_model = chatModel,
            me_message = message,
            from_message = "",
            name = "我",
            avatar = "",
            timestamp = System.currentTimeMillis(),
        )
    )
    if (isImgMessage) {
        createImgToTextSSE(message)
    } else {
        createSse("chat/commonChat", message)
    }

    withContext(Dispatchers.Main) {
        scrollBottom()
    }
}
