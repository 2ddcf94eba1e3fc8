package com.talmeren.walkman.lding.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.talmeren.walkman.lding.utils.userId

class XFAiPagingViewModel(private val messageType: String) : ViewModel() {

    // Page settings, type and user of the list ("" reads userId() per source); initParm sets new
    // ones and the list is rebuilt from them.
    private val parm = MutableLiveData(Triple(PagingConfig(
            pageSize = 20,
            enablePlaceholders = true,
            initialLoadSize = 20,
            prefetchDistance = 10
        ), messageType, ""))

    /**
     * cachedIn keeps loaded pages in the ViewModel, so observers attaching after a configuration
     * change reuse them instead of paging from the start.
     */
    val xFAiData: LiveData<PagingData<XFAiData>> = parm.switchMap { (config, type, user) -> Pager(
        config = config,
        pagingSourceFactory = {
            if (type == "SimultaneousInterpretation") {
                // The factory runs on every invalidation. Only "SimultaneousInterpretation" uses
                // getIbidPageChats.
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .getIbidPageChats(user.ifEmpty { userId() }, type)
            } else
                DBHelp.getInstance()!!.xFAiDB.xFAiDao().getPageChats(user.ifEmpty { userId() }, type)
        }
    ).flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext) }

    /**
     * Rebuilds the list with the given page settings, user and type. The DBHelp is the one shared
     * instance, and XFAi rows carry no file, so fileId selects nothing.
     */
    fun initParm(dbHelp: DBHelp, userId: String, pagingConfig: PagingConfig, type: String, fileId: String) {
        parm.postValue(Triple(pagingConfig, type, userId))
    }

}
