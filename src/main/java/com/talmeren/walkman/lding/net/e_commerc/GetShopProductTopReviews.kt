/*
 * Builds a suspend block that sends the product id in a ShopProductBody to
 * getShopProductTopReviews. It stores the content in eCommercShopProductTopReviewsData, a
 * different field from the one the paged reviews fill.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope

import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun shopProductTopReviewsBlock(productId:String, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val rsp = RetrofitManager.appDefault?.apiService?.getShopProductTopReviews(  Gson().toJson(ShopProductBody(productId)).run { toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) })

    // Nothing is written when the client or service is unavailable and rsp is null.
    if(rsp != null){
        eCommercShopProductTopReviewsData.value = rsp.content
    }
} }
