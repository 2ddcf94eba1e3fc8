/*
 * Calls the AI chat DAO's deleteAllByUserId with the current userId, the "MUSEUM_SCENIC" type and
 * GuideActivity.scenicId.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.userId

private fun deleteScenicAiChats() {
    DBHelp.getInstance()!!
        .getDB()
        .aiChatDao()
        .deleteAllByUserId(
            userId(),
            "MUSEUM_SCENIC",
            GuideActivity.scenicId
        )
}
