/*
 * Builds a suspend block that requests one page of the shop product list. It sends the page number
 * with the fixed value 20 in a PageBody and stores the content in eCommercShopProductListData.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.net.travel.PageBody
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal fun shopProductListByPageBlock(page:Int, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val rsp = RetrofitManager.appDefault?.apiService?.getShopProductListByPage(  Gson().toJson(
        PageBody(
            page, 20)).run { toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()) })

    // The assignment replaces the held value instead of appending to it, so loading page 2
    // overwrites what page 1 stored.
    if(rsp != null){
        eCommercShopProductListData.value = rsp.content
    }
} }
