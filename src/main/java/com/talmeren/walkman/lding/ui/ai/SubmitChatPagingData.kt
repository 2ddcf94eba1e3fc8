package com.talmeren.walkman.lding.ui.ai

import androidx.paging.PagingData
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.utils.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// 提交聊天分页数据并处理空状态
private suspend fun HomeAiChatActivity.submitChatPagingData(data: PagingData<AiChatData>) {
    coroutineScope {
        val emptyJob = launch(Dispatchers.Main) {
            // The background follows the item count on every load state change of this generation.
            aiChatAdapter.loadStateFlow.collect {
                homeAiChatEmptyBac.setVisible(aiChatAdapter.itemCount == 0)
            }
        }
        aiChatAdapter.submitData(data)
        emptyJob.cancel()
    }
}
