/*
 * Exposes the guide screen's chat history from aiChat.db as paged LiveData, querying getPageChats
 * with the current userId, GUIDE_SCENIC and GuideActivity.scenicId. The factory runs again each
 * time Room invalidates the previous PagingSource, so a changed scenicId is picked up only at that
 * refresh.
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
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.userId

/**
 * 分页查询数据的ViewModel
 */
class GuidePagingViewModel : ViewModel() {
    /**
     * Each load fetches 20 rows, and the next page is requested once the list comes within 10 rows
     * of the loaded end.
     */
    val aiChatsData: LiveData<PagingData<AiChatData>> = Pager(
        config = PagingConfig(   //配置分页的相关参数
            pageSize = 20, //每次查询加载多少条数据
            prefetchDistance = 10, //预加载多少条数据
            enablePlaceholders = true, //是否启用占位符
            initialLoadSize = 20 //首次查询加载的条数默认是每页加载条数的3倍
        ),
        pagingSourceFactory = { DBHelp.getInstance()!!.getDB().aiChatDao().getPageChats(userId(), "GUIDE_SCENIC", GuideActivity.scenicId)}//数据变化时如何创建新的PagingSource
    ).flow
        // 将PaingData从流转换为LiveData，以便于UI层观察数据变化
        .cachedIn(viewModelScope) // 返回一个LiveData组件，该组件只会在其至少有一个已注册观察者时才处于活跃状态
        .asLiveData(viewModelScope.coroutineContext)
}
