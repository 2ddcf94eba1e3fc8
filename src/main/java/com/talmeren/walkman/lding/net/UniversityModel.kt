/*
 * Fetches navigation, university and audio data through RetrofitManager.appDefault and publishes
 * each response into its own LiveData field, so callers observe those fields instead of getting
 * return values. Each method builds a JSON request body by string templating, posts it inside
 * launch, and stores the response. If appDefault is null, the safe call yields null and that null
 * is published to observers.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.utils.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UniversityModel: ViewModel() {
    /**
     * universityGnList and universityHwList share one content type and are filled by the same
     * request, split only by the type argument.
     */
    var universityGnList:MutableLiveData<UniversityData<UniversityContent>> = MutableLiveData()
    var universityHwList:MutableLiveData<UniversityData<UniversityContent>> = MutableLiveData()
    var universityDetail:MutableLiveData<UniversityData<UniversityDetailContent>> = MutableLiveData()
    var universityAudioList:MutableLiveData<UniversityData<UniversityAudioContent>> = MutableLiveData()
    var universityAudioDetail:MutableLiveData<UniversityData<UniversityAudioDetailContent>> = MutableLiveData()
    var navigationData:MutableLiveData<UniversityData<NavigationContent>> = MutableLiveData()

    fun getNavigationPosition(){
        launch {
            val data = RetrofitManager.appDefault?.getNavigationPosition()
            navigationData.value = data
        }
    }
    fun getUniversityList(type:Int,page:Int) {
        launch {
            // Every value is sent as a JSON string, not a number; for example type 2, page 3 gives
            // {"page": "3","pageSize": "20","type": "2"}.
            val requestContent = "{\"page\": \"$page\",\"pageSize\": \"20\",\"type\": \"$type\"}"
            var postBody: RequestBody = requestContent.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val data = RetrofitManager.appDefault?.getUniversityList(postBody)
            // Only type 1 goes to universityGnList; any other type, including 0 or negative
            // values, lands in universityHwList.
            if(type == 1)
                universityGnList.value = data
            else
                universityHwList.value = data
        }
    }

    fun getUniversityDetail(universityId:String){
        launch {
            // The id is inserted exactly as given, so the body holds a single string field.
            val requestContent = "{\"universityId\": \"$universityId\"}"
            var postBody: RequestBody = requestContent.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val data = RetrofitManager.appDefault?.getUniversityDetail(postBody)
            universityDetail.value = data
        }
    }

    fun getUniversityAudioList(universityId:String){
        launch {
            val requestContent = "{\"universityId\": \"$universityId\"}"
            var postBody: RequestBody = requestContent.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val data = RetrofitManager.appDefault?.getUniversityAudioList(postBody)
            universityAudioList.value = data
        }
    }
    fun getUniversityAudioDetail(audioId:String){
        launch {
            val requestContent = "{\"audioId\": \"$audioId\"}"
            var postBody: RequestBody = requestContent.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val data = RetrofitManager.appDefault?.getUniversityAudioDetail(postBody)
            // Unlike the other methods, postValue queues the update to the main thread rather than
            // setting it at once.
            universityAudioDetail.postValue(data)
        }
    }
}
