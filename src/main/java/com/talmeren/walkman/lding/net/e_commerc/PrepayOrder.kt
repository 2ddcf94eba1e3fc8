/*
 * Builds a suspend block that posts the order body as JSON to the prepay-order endpoint and
 * publishes the response content into the model's eCommercPrepayOrderData. Nothing runs until a
 * caller launches the block in a coroutine scope.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope
import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 下单
 */
internal fun prepayOrderBlock(prepayOrderBody: PrepayOrderBody, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val jsonData = Gson().toJson(prepayOrderBody)
    val toRequestBody =
        jsonData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    // A null manager, service or response skips the update and leaves the previous value in place.
    val rsp = RetrofitManager.appDefault?.apiService?.prepayOrder(toRequestBody)
    rsp?.let {
        eCommercPrepayOrderData.value = it.content
    }
} }
