/*
 * Requests version information for an app version and channel and publishes the response content
 * to appVersionData for observers. getVersion serializes a VersionBody to JSON, wraps it as a JSON
 * request body and calls the API service's getVersion inside launch.
 */
package com.talmeren.walkman.lding.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.utils.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import xyz.adscope.common.v2.gsonlite.Gson

class InitModel: ViewModel() {
    val appVersionData = MutableLiveData<VersionInfo>()

    fun getVersion(appVersion: String, appChannel: String) {
        launch {
            val gson = Gson()
            val json = gson.toJson(VersionBody(appVersion, appChannel, "3"))
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // If getAppDefault returns null, the chain yields null and appVersionData is left
            // unchanged.
            val rsp = RetrofitManager.getAppDefault()?.apiService?.getVersion(body)
            if (rsp != null) {
                appVersionData.value = rsp.content
            }
        }
    }
}
