/*
 * Calls the AI DAO's deleteEmptyMessage with "DialogueTranslation"; the !! throws
 * NullPointerException if DBHelp has no instance.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.dao.DBHelp

internal fun deleteEmptyDialogueMessages() {
    DBHelp.getInstance()!!.xFAiDB.xFAiDao().deleteEmptyMessage("DialogueTranslation")
}
