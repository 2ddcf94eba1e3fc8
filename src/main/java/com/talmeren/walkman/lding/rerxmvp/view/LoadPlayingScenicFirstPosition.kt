/*
 * Posts the city name as a JSON body to fetch scenic data for a first-located city, then stores
 * FirstPositionRes in model.firstPositionResData. A null FirstPositionRes explicitly clears any
 * earlier value. Any exception, such as a null default RetrofitManager or content of another type,
 * is swallowed and leaves the model as it was.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.PlayingScenicFirstContent
import com.talmeren.walkman.lding.rerxmvp.view.HomeFragment.PlayingScenicFirstModel
import com.hjq.gson.factory.GsonFactory

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// 加载首次定位到城市所获取的景区
internal suspend fun loadPlayingScenicFirstPosition(cityName: String, model: PlayingScenicFirstModel) {
    try {
        val dataMap = HashMap<String, String>()
        dataMap["cityName"] = cityName
        // Gson serializes the map to a single-field object, for example {"cityName":"Hangzhou"}.
        val requestBody = GsonFactory.getSingletonGson().toJson(dataMap)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val response = RetrofitManager.getAppDefault()!!.getPlayingScenicFirstPosition(requestBody)
        val content = response.content as PlayingScenicFirstContent
        if (content.FirstPositionRes == null) {
            model.firstPositionResData.value = null
        } else {
            model.firstPositionResData.value = content.FirstPositionRes!!
        }
    } catch (_: Exception) {
        // 请求或解析失败时忽略
    }
}
