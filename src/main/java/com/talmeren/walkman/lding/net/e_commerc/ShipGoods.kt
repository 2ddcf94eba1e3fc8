/*
 * Builds a suspend block that sends a return shipment's after-sales id, carrier and tracking
 * number as JSON, then publishes the server's message and success flag to the model's
 * shipGoodsState.
 */
package com.talmeren.walkman.lding.net.e_commerc

import kotlinx.coroutines.CoroutineScope
import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 退货单，发货功能
 */
internal fun shipGoodsBlock(afterSalesId: String, reExpressCompany: String, reExpressNo: String, model: ECommercModel): suspend CoroutineScope.() -> Unit = { with(model) {
    val jsonData = Gson().toJson(ShipGoodsBody(afterSalesId, reExpressCompany, reExpressNo))
    val toRequestBody =
        jsonData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    val rp = RetrofitManager.appDefault?.apiService?.shipGoods(toRequestBody)
    rp?.let {
        // Stored as a Pair with the message first; nothing is set when the call yields null.
        shipGoodsState.value = rp.message to rp.success
    }
} }
