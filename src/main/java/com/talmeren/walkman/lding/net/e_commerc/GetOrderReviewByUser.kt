/*
 * Builds a suspend block that, once launched, wraps the order id in ShopDetailBody and sends it as
 * JSON to getOrderReviewByUser. The response content goes into
 * eCommercOrderReviewByUserReviewsData on the model.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData

import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun orderReviewByUserBlock(orderId:String, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    // The order id uses ShopDetailBody here, the same body type the logistics request uses.
    val rsp = RetrofitManager.appDefault?.apiService?.getOrderReviewByUser(  Gson().toJson(ShopDetailBody(orderId)).run { toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) })

    // Assigning value must happen on the main thread.
    if(rsp != null){
        eCommercOrderReviewByUserReviewsData.value = rsp.content
    }
} }
