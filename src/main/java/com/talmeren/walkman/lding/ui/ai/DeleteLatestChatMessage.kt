/*
 * Deletes the newest AI chat row, then shows the caller's error text on the main thread.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 删除最新的聊天消息并显示错误提示
internal suspend fun deleteLatestChatMessage(errorMessage: String) {
    DBHelp.instance!!.db.aiChatDao().deleteLatestChat()
    withContext(Dispatchers.Main){
        // Appends "!", so "Timeout" shows as "Timeout!".
        ToastUtils.show("${errorMessage}!")
    }
}
