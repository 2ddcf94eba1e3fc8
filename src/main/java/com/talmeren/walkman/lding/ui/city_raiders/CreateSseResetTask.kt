/*
 * Stops any running chat, image or translation request on the activity, then inserts a placeholder
 * "Loading..." chat row for the current user, role and model. Each active request is cancelled and
 * its call handle set to null, so later checks see no request in flight.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId
import kotlinx.coroutines.delay

/**
 *     desc   : 停止进行中的请求并插入加载中的对话
 */
class CreateSseResetTask(private val activity: SpeedCityChatActivity) {

    suspend fun run() {
        // The flag is cleared before cancelling, and the database running state is reset.
        // delay(10) suspends briefly before the next step.
        if (activity.isReading) {
            activity.isReading = false
            activity.chatCall?.cancel()
            activity.chatCall = null
            val db = DBHelp.getInstance()!!
            db.db.aiChatDao().upDataChatRunning(false)
            delay(10)
        }
        if (activity.isReadingImg) {
            activity.isReadingImg = false
            activity.imgCall?.cancel()
            activity.imgCall = null
            val db = DBHelp.getInstance()!!
            db.db.aiChatDao().upDataChatRunning(false)
            delay(10)
        }
        // Translation requests are only cancelled; no database running state is reset for them.
        if (activity.isTranslationReading) {
            activity.isTranslationReading = false
            activity.translationChatCall?.cancel()
            activity.translationChatCall = null
        }
        val db = DBHelp.getInstance()!!
        // The row is inserted even when nothing was cancelled.
        db.db.aiChatDao().insertChat(
            AiChatData(
                0,
                userId(),
                SpeedCityChatActivity.chatRoleId,
                "",
                4,
                0,
                true, SpeedCityChatActivity.chatModel, "", "Loading...", activity.chatRobotName, "",
                System.currentTimeMillis()
            )
        )
        delay(10)
    }
}
