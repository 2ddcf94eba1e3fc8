/*
 * Looks up a city name for a coordinate pair. run() posts lat and lng as a JSON body through the
 * default Retrofit service and, if both steps succeed, writes the returned city into the model's
 * cityName.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.adapterresearch.CityContent
import com.hjq.gson.factory.GsonFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CityNameLookup(val lat:Double, val lng:Double, val model:HomeFragment.CityNameModel){
    suspend fun run(){
        val result = try {
            val objectMap = HashMap<String, String>()
            objectMap["lat"] = lat.toString()
            objectMap["lng"] = lng.toString()
            val params = GsonFactory.getSingletonGson().toJson(objectMap)
            val body = params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.getAppDefault()!!
                .getCityByLatAndLng(body)
        } catch (e:Exception) {
            // A failed request returns early and leaves cityName unchanged; content that is not a
            // CityContent is ignored the same way below.
            return
        }
        try {
            val content = result.content as CityContent
            model.cityName.value = content.city
        }catch (e:Exception) {
        }
    }
}
