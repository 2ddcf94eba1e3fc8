/*
 * Fills two LiveData streams from network calls run through the project's launch helper. Screens
 * observe orderListLiveData and shopOrderData and trigger refreshes with getOrder and
 * getShopOrderList. Both assign value directly, which LiveData accepts only on the main thread, so
 * these methods depend on launch running its block there.
 */
package com.talmeren.walkman.lding.ui.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.Order
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopOrderData
import com.talmeren.walkman.lding.utils.launch

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class OrderViewModel : ViewModel() {
    val orderListLiveData = MutableLiveData<ArrayList<Order>>()
    val shopOrderData = MutableLiveData<ECommercShopOrderData>()
    /**
     * No error handler is passed, and a null manager or a false success flag leaves the previous
     * list in place.
     */
    fun getOrder(){
        launch {
            val orderList=RetrofitManager.getAppDefault()?.getOrderList()
            orderList?.apply {
                if(success){
                    orderListLiveData.value= content.orderList
                }
            }

        }
    }

    /**
     * Each call asks for one page with a fixed size of 20 sent as a JSON body. A failure posts
     * null so observers can tell it apart from a stale page.
     */
    fun getShopOrderList(page:Int){
        launch({
            val json = Gson().toJson(
                ShopOrderBody(page, 20)
            )
            val toRequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // A null manager or apiService skips the update silently, unlike the error path.
            val orderListBean = RetrofitManager.getAppDefault()?.apiService?.getShopOrderList(toRequestBody)
            orderListBean?.apply {
                shopOrderData.value=content
            }
        }, onError = { shopOrderData.value = null })
    }

}
