package com.talmeren.walkman.lding.ui.ai

import android.view.View
import androidx.paging.PagingData
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 提交聊天分页数据并处理空状态
private suspend fun HomeAiChatActivity.submitChatPagingData(data: PagingData<AiChatData>) {
    aiChatAdapter.submitData(data)

    withContext(Dispatchers.Main) {
        // The background is touched only while visible, so this code can hide it but never show it
        // again.
        if (homeAiChatEmptyBac.visibility == View.VISIBLE) {
            homeAiChatEmptyBac.setVisible(aiChatAdapter.itemCount == 0)
        }
    }
}
