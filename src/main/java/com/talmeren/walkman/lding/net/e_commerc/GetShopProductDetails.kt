/*
 * Builds a suspend block that, once launched, wraps the product id in ShopProductBody and sends it
 * as JSON to getShopProductDetails. The returned content is stored in
 * eCommercShopProductDetailsData.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope

import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun shopProductDetailsBlock(productId:String, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val rsp = RetrofitManager.appDefault?.apiService?.getShopProductDetails(
        Gson().toJson(ShopProductBody(productId)).run { toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) })

    // A null rsp, caused by a missing client or service, leaves the stored details unchanged.
    if(rsp != null){
        eCommercShopProductDetailsData.value = rsp.content
    }
} }
