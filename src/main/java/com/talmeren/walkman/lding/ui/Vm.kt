/*
 * Fetches a recommended scenic list for a numeric type in viewModelScope and publishes its content
 * to sceneLivedata, but only when the service is available and the response is non-null and
 * reports success.
 */
package com.talmeren.walkman.lding.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ChinaAndForeignRsp
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class Vm : ViewModel(){
    val sceneLivedata = MutableLiveData<ChinaAndForeignRsp>()
    fun getData(type:Int) {
        viewModelScope.launch {
            // For type 2 the body is {"type": "2"}: the number is sent as a JSON string, not as a
            // JSON number.
            val json = "{\"type\": \"$type\"}"
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            try {
                val data = RetrofitManager.getAppDefault()?.getGNWRecommendScenicList(body)
                if (data != null && data.success){
                    sceneLivedata.value = data.content
                }
            }catch (e: Exception){
                // a failed request leaves the live data unchanged
            }
        }
    }

}
