/*
 * Stores the bot's greeting as a chat_type 1 row for the current user and role, then scrolls the
 * chat to the bottom on the main dispatcher.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.AiBotTravelAsst
import com.talmeren.walkman.lding.utils.userId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendGreetCoroutine(greetBean: AiBotTravelAsst?, roleInfo: List<String>,aiInteractionActivity: AiInteractionActivity){
    // roleInfo needs at least four entries: index 3 supplies the greeting when greetBean or its
    // greeting is null, and index 2 supplies the avatar.
    DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(AiChatData(

        userId = userId(),
        chat_model = AiInteractionActivity.chatModel,
        chat_type = 1,
        me_message = "",
        from_message = greetBean?.greeting ?: roleInfo[3],
        name = aiInteractionActivity.chatRobotName,
        avatar = roleInfo[2],
        roleId = aiInteractionActivity.chatRoleId,
        timestamp = System.currentTimeMillis()

    ))
    // 需要主线程修改host视图的
    withContext(Dispatchers.Main) {
        aiInteractionActivity.scrollBottom()
    }
}
