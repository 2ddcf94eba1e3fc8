package com.talmeren.walkman.lding.ui.ai

import android.view.GestureDetector
import android.view.MotionEvent
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonScenicRecommend
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the "Loading..." reply row that the stream then fills, and shows it.
 */
internal suspend fun createSseJobTask(activity: AiInteractionActivity) {
    DBHelp.getInstance()!!.db.aiChatDao().insertChat(
        AiChatData(
            userId = userId(), roleId = activity.chatRoleId, chat_type = 4, chat_running = true,
            chat_model = AiInteractionActivity.chatModel, me_message = "", from_message = "Loading...",
            name = activity.chatRobotName, avatar = "", timestamp = System.currentTimeMillis()
        )
    )
    withContext(Dispatchers.Main) {
        activity.scrollBottom()
    }
}

/**
 * A reply stopped by the user keeps the text received so far and is no longer running.
 */
internal suspend fun stopReplyTask(activity: AiInteractionActivity) {
    DBHelp.getInstance()!!.db.aiChatDao().upDataChatRunning(false)
    DBHelp.getInstance()!!.db.aiChatDao().upDataChat(activity.mMessage.toString())
    withContext(Dispatchers.Main) {
        activity.scrollBottom()
    }
}

/**
 * A drag on the chat list by hand stops the list from following new text until it is back at the
 * bottom.
 */
internal class ChatGestureListener(private val activity: AiInteractionActivity) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        activity.chatScrollIsTouch = true
        return false
    }
}

/**
 * Gson type of the suggested questions, a JSON array of strings.
 */
class GuessListType : TypeToken<ArrayList<String>>()

/**
 * Gson type of the recommended scenic spots of a reply.
 */
class ScenicListType : TypeToken<ArrayList<AiCommonScenicRecommend>>()
