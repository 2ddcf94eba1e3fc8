package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.AiBotTravelAsst
import com.talmeren.walkman.lding.utils.userId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * roleInfo needs index 2 for the icon. It also needs index 3 as the greeting when greetBean or its
 * greeting is null.
 */
suspend fun sendGreetCoroutine(greetBean: AiBotTravelAsst?, roleInfo: List<String>,aiInteractionActivity: AiInteractionActivity){
    DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(AiChatData(

        userId = userId(),
        chatModel = AiInteractionActivity.chatModel,
        itemType = 1,
        question = "",
        answer = greetBean?.greeting ?: roleInfo[3],
        robot_name = aiInteractionActivity.chatRobotName,
        robot_icon = roleInfo[2],
        roleId = aiInteractionActivity.chatRoleId,
        createTime = System.currentTimeMillis()

    ))
    // 需要主线程修改host视图的
    withContext(Dispatchers.Main) {
        aiInteractionActivity.scrollBottom()
    }
}
