/*
 * Fetches greetings, stamps the caller's type onto the returned content and publishes it to
 * model.greetings; a null API, service or response leaves the model untouched.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.view.HomeFragment.PlayingScenicFirstModel

internal suspend fun loadGreetings(type: Int, model: PlayingScenicFirstModel) {
    val response = RetrofitManager.getAppDefault()?.apiService?.getGreetings()
    if (response != null) {
        response.content.type = type
        // 成功获取数据
        model.greetings.value = response.content
    }
}
