/*
 * Removes the newest chat row from the database, then switches to the main dispatcher to show the
 * given error message as a toast.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.dao.DBHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *     desc   : 删除最新的一条消息并且 Toast 提示
 */
class DeleteLatestMessageTask(private val errorMessage: String) {

    suspend fun run() {
        DBHelp.getInstance()!!
            .db.aiChatDao().deleteLatestChat()
        withContext(Dispatchers.Main) {
            DeleteLatestMessageToast(errorMessage).run()
        }
    }
}
