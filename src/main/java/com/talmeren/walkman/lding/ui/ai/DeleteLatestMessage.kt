/*
 * Deletes the latest stored chat record, then switches to the main thread to show the error toast.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun deleteLatestMessage(errorMessage: String) {
    DBHelp.instance!!.getDB().aiChatDao().deleteLatestChat()

    withContext(Dispatchers.Main) {
        showDeleteErrorToast(errorMessage)
    }
}
