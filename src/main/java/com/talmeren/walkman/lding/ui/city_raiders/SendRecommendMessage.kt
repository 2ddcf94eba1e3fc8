/*
 * After a 500 ms pause, saves a recommended question as a chat row for the current user, role and
 * model, then on the main thread reveals the reply and loading views and refreshes the list.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import android.view.View
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SpeedCityChatActivity.sendRecommendMessage(chatRecommend: String) {
    delay(500)
    LoadingApp.setFirstAppStart(true)
    val defaultTime = System.currentTimeMillis()
    DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
        AiChatData(
            0,
            KVUtils.getInstance()!!.getString(
                "USE_INFO_USERID",
                ""
            ), SpeedCityChatActivity.chatRoleId, null, 2, 0, false,
            SpeedCityChatActivity.chatModel, "", chatRecommend, "猜你想问", "", defaultTime, 105, null
        )
    )

    // Android views may only be changed on the main thread, so the visibility changes and the full
    // notifyDataSetChanged rebind run there.
    withContext(Dispatchers.Main) {
        response!!.visibility = View.VISIBLE
        chatLoading.visibility = View.VISIBLE
        homeHideShowLayout.visibility = View.VISIBLE
        chatRecommendLayout.visibility = View.GONE
        adapter!!.notifyDataSetChanged()
        disView.visibility = View.VISIBLE
    }
}
