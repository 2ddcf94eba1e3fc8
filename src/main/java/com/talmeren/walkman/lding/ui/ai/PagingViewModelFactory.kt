package com.talmeren.walkman.lding.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmeren.walkman.lding.dao.XFAiPagingViewModel

/**
 * Makes the paging view model of a chat list whose rows are stored under [messageType]; the free
 * dialogue's are "FreeConversation".
 */
class PagingViewModelFactory(private val messageType: String = "FreeConversation") : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return XFAiPagingViewModel(messageType) as T
    }
}
