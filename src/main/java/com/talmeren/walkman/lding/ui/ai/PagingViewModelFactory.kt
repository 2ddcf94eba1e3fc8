package com.talmeren.walkman.lding.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talmeren.walkman.lding.dao.XFAiPagingViewModel

/**
 * Makes the paging view model of the free dialogue, whose rows are stored as "FreeConversation".
 */
class PagingViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return XFAiPagingViewModel("FreeConversation") as T
    }
}
