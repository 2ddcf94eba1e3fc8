/*
 * ViewModel holding two LiveData values, video intro content and member equity data, each filled
 * by its own coroutine request through RetrofitManager.appDefault; the two fetches are independent
 * and can be called in any order.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.MemberEquityData
import com.talmeren.walkman.lding.entity.VedioIntroContent
import com.talmeren.walkman.lding.utils.launch

class HelpModel : ViewModel() {

    var videoContent = MutableLiveData<VedioIntroContent>()
    var memberEquityData = MutableLiveData<MemberEquityData>()

    fun getVedioIntroList() {
        launch(this){
            // Calls the manager directly rather than its apiService; a null manager or response
            // leaves videoContent unchanged.
            RetrofitManager.appDefault?.getVedioIntroList()?.let {
                videoContent.value = it.content
            }
        }
    }

    fun getMemberEquity() {
        launch(this){
            RetrofitManager.appDefault?.apiService?.getMemberEquity()?.apply {
                // Only a response whose success flag is set updates memberEquityData; otherwise
                // observers receive nothing.
                if (success) {
                    memberEquityData.value = content
                }
            }
        }
    }
}
