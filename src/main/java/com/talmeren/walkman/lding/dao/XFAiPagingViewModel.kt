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

class XFAiPagingViewModel(private val messageType: String) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in the ViewModel, so observers attaching after a configuration
     * change reuse them instead of paging from the start.
     */
    val xFAiData: LiveData<PagingData<XFAiData>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = true,
            initialLoadSize = 20,
            prefetchDistance = 10
        ),
        pagingSourceFactory = {
            if (messageType == "SimultaneousInterpretation") {
                // The factory runs on every invalidation. Only "SimultaneousInterpretation" uses
                // getIbidPageChats.
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .getIbidPageChats(userId(), messageType)
            } else
                DBHelp.getInstance()!!.xFAiDB.xFAiDao().getPageChats(userId(), messageType)
        }
    ).flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)

}
