/*
 * Fetches a record list from RetrofitManager's default service inside the view model's coroutine
 * scope and publishes it as LiveData; request failures are logged, and a result that fails the
 * cast is dropped.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.RecordContent
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.ResearchData
import kotlinx.coroutines.launch

class ResearchModel : ViewModel() {
    /**
     * Null until the first successful load; each later successful getRecord call replaces the
     * list.
     */
    var recordContent = MutableLiveData<ArrayList<RecordContent>>()
    fun getRecord() {
        viewModelScope.launch {
            try {
                // A null service from getAppDefault throws here and is logged by the outer
                // catch.
                val data: ResearchData<ArrayList<RecordContent>> = RetrofitManager.getAppDefault()!!.getRecordList()
                try {
                    // Setting value directly works because viewModelScope runs on the main thread;
                    // a failed cast keeps the previous list.
                    recordContent.value = data.content as ArrayList<RecordContent>
                } catch (e: Exception) {
                    // unexpected content is ignored
                }
            } catch (e: Exception) {
                // request failures are logged
                Log.e("ResearchModel", "getRecordList failed", e)
            }
        }
    }
}
