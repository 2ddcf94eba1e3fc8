/*
 * Builds a suspend block that does nothing until a caller launches it in a coroutine scope. When
 * launched, it sends the order id as a UTF-8 JSON body to getOrderLogisticsDetails and stores the
 * response content in orderLogisticsDetailsData.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope

import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun orderLogisticsDetailsBlock(orderId:String, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val rsp = RetrofitManager.appDefault?.apiService?.getOrderLogisticsDetails(  Gson().toJson(ShopDetailBody(orderId)).run { toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) })

    // If appDefault or apiService is null, the safe calls skip the request and the earlier value
    // stays in place.
    if(rsp != null){
        orderLogisticsDetailsData.value = rsp.content
    }
} }
