/*
 * Exposes the "CITY_WALK_AI_CHAT" chats for role "city_walk_chat_ai_tutu" as paged LiveData. Pages
 * of 20 are cached in viewModelScope.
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

class CityWalkAiChatPagingViewModel : ViewModel() {

    val aiChatsData: LiveData<PagingData<AiChatData>> = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 10, enablePlaceholders = true, initialLoadSize = 20)
    ){
        // A fresh source is built for each invalidation, so userId() is read again each time.
        DBHelp.getInstance()!!.db.aiChatDao()
            .getPageChats(userId(),"CITY_WALK_AI_CHAT","city_walk_chat_ai_tutu")
    }.flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)
}
