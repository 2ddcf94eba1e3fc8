/*
 * Exposes the home screen's chat history from aiChat.db as paged LiveData, with the query fixed to
 * HOME_AI_CHAT and home_chat_ai_tutu for the current userId. cachedIn ties the loaded pages to
 * viewModelScope, so an observer that subscribes again, for example after a rotation, gets the
 * cached pages instead of a new query.
 */
package com.talmeren.walkman.lding.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.talmeren.walkman.lding.utils.userId

class HomeAiChatPagingViewModel: ViewModel()  {
    val aiChatsData: LiveData<PagingData<AiChatData>> = Pager(
        config = PagingConfig(   //配置分页的相关参数
            pageSize = 20, //每次查询加载多少条数据
            prefetchDistance = 10, //预加载多少条数据
            enablePlaceholders = true, //是否启用占位符
            initialLoadSize = 20 //首次查询加载的条数默认是每页加载条数的3倍
        ),
        pagingSourceFactory = { DBHelp.getInstance()!!.getDB().aiChatDao().getPageChats(
            userId(),
            "HOME_AI_CHAT",  "home_chat_ai_tutu")}//数据变化时如何创建新的PagingSource
    ).flow
        // 将PaingData从流转换为LiveData，以便于UI层观察数据变化
        .cachedIn(viewModelScope) // 返回一个LiveData组件，该组件只会在其至少有一个已注册观察者时才处于活跃状态
        .asLiveData(viewModelScope.coroutineContext)
}
