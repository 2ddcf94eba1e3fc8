/*
 * Exposes the "AI_CHAT" chats for role "chat_ai_headset_product" as paged LiveData. It builds a
 * Pager on the DAO's PagingSource and caches pages in viewModelScope so new observers share the
 * loaded data.
 */
package com.talmeren.walkman.lding.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.talmeren.walkman.lding.utils.userId

class AiChatPagingViewModel : ViewModel() {

    val aiChatsData: LiveData<PagingData<AiChatData>> = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 10, enablePlaceholders = true, initialLoadSize = 20)
    ){
        // The factory runs for each new source after invalidation, so userId() is read again each
        // time.
        DBHelp.getInstance()!!.db.aiChatDao()
            .getPageChats(userId(),"AI_CHAT","chat_ai_headset_product")
    }.flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)
}
