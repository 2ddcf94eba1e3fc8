/*
 * Builds a suspend block that fetches one page of a product's reviews. It sends productId, page
 * and the fixed value 10 in a ShopReviewsBody and writes the content to
 * eCommercShopProductTopReviewsAllData.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope

import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun shopProductReviewsByPageBlock(productId:String,page:Int, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val rsp = RetrofitManager.appDefault?.apiService?.getShopProductReviewsByPage(  Gson().toJson(
        ShopReviewsBody(productId, page, 10)).run { toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) })

    // Each page replaces the previous value, and a null response keeps the page that was already
    // there.
    if(rsp != null){
        eCommercShopProductTopReviewsAllData.value = rsp.content
    }
} }
