/*
 * Suspends while handing a page of chat records to the activity's paging adapter.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.paging.PagingData

import com.talmeren.walkman.lding.dao.AiChatData

private suspend fun submitChatData(activity: AiChatActivity, data: PagingData<AiChatData>) {
    activity.aiChatAdapter.submitData(data)
}
