/*
 * Deletes the newest chat record from the local database, then shows the error toast on the main
 * thread.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.dao.DBHelp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteLatestMessageTask(private val errorMessage: String) {
    suspend fun run() {
        DBHelp.getInstance()!!.db.aiChatDao().deleteLatestChat()
        withContext(Dispatchers.Main) { DeleteLatestMessageErrorToast(errorMessage).show() }
    }
}
