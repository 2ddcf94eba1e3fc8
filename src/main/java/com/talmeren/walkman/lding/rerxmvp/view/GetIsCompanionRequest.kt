/*
 * Posts the city name as a JSON body to the companion endpoint and stores the response content in
 * the model's cityWalkTwoHomeData. The code runs inside meModel so that its fields resolve
 * directly.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.api.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun getIsCompanionRequest(cityName:String,meModel:MeFragment.MeModel) = meModel.run {
    val jsonObject = JSONObject().put("cityName", cityName).toString()
    val requestBody = jsonObject.toRequestBody(
        "application/json; charset=utf-8".toMediaTypeOrNull())
    val rsp = RetrofitManager.appDefault?.getApiService()?.getIsCompanion(requestBody)
    // Setting value rather than posting it means the coroutine must resume on the main thread, as
    // LiveData requires.
    cityWalkTwoHomeData.value = rsp!!.content
}
