/*
 * Hands a page of chat data to the activity's adapter; submitData suspends, so run needs a
 * coroutine.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import androidx.paging.PagingData
import com.talmeren.walkman.lding.dao.AiChatData

/**
 *     desc   : 将分页数据提交给对话列表适配器
 */
class InitPagingSubmitTask(
    private val activity: SpeedCityChatActivity,
    private val data: PagingData<AiChatData>
) {

    suspend fun run() {
        activity.aiChatAdapter.submitData(data)
    }
}
