/*
 * Reads the current user's chats for the active model and role, and runs the image-message update.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId

/**
 *     desc   : 初始化数据
 */
class InitChatTask {

    fun run() {
        val failureData = DBHelp.getInstance()!!
            .db.aiChatDao().getChatsData(userId(), SpeedCityChatActivity.chatModel, SpeedCityChatActivity.chatRoleId)
        DBHelp.getInstance()!!
            .db.aiChatDao().upDataImgMessage()
        // The running state is cleared only when more than one row came back; with zero or one row
        // it is left unchanged.
        if (failureData.size > 1) {
            DBHelp.getInstance()!!
                .db.aiChatDao().upDataChatRunning(false)
        }
    }
}
