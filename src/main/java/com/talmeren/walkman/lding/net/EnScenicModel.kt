/*
 * Fetches English-language scenic data through the default Retrofit service and publishes each
 * result into one of three LiveData holders for observers. The list and detail requests send their
 * parameters as a JSON request body. If the service or the response is null, the matching LiveData
 * keeps its previous value.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.utils.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class EnScenicModel : ViewModel() {
    var enTopImgContent = MutableLiveData<EnScenicData<EnTopImgContent>>()
    var enScenicListContent = MutableLiveData<EnScenicData<EnScenicListContent>>()
    var enScenicContent = MutableLiveData<EnScenicData<EnScenicContent>>()


    fun getEnScenicTopBanner(){
        launch {
            val data = RetrofitManager.getAppDefault()?.getEnScenicTopBanner()
            data?.let {
                enTopImgContent.value = it
            }
        }
    }

    /**
     * Every field is sent as a string, with a fixed page size of 20, so page 3 goes out as "3".
     */
    fun getScenicListToEn(cityName: String, page: Int){
        launch {
            val json = JSONObject()
                .put("page", page.toString())
                .put("pageSize", "20")
                .put("cityName", cityName)
                .toString()
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = json.toRequestBody(mediaType)
            val data = RetrofitManager.getAppDefault()?.getScenicListToEn(body)
            data?.let {
                // Overwrites the response's cityName with the requested one before publishing.
                it.content.cityName = cityName
                enScenicListContent.value = it
            }
        }
    }

    fun getScenicIsEn(scenicId: String){
        launch {
            val json = JSONObject().put("scenicId", scenicId).toString()
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = json.toRequestBody(mediaType)
            val data = RetrofitManager.getAppDefault()?.getScenicIsEn(body)
            data?.let {
                enScenicContent.value = it
            }
        }
    }
}
