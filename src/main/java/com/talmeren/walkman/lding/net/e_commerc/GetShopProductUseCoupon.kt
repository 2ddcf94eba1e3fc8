/*
 * Builds a suspend block that, once launched, sends the product id as JSON to
 * getShopProductUseCoupon. It stores the response content in eCommercShopProductUseCouponData on
 * the model.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope

import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun shopProductUseCouponBlock(productId:String, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val rsp = RetrofitManager.appDefault?.apiService?.getShopProductUseCoupon(Gson().toJson(ShopProductBody(productId)).run { toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) })

    // A null response skips the write, and an exception thrown by the call leaves the block before
    // this check.
    if(rsp != null){
        eCommercShopProductUseCouponData.value = rsp.content
    }
} }
