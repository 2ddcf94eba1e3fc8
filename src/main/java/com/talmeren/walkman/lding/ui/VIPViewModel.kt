/*
 * Holds the state for a VIP purchase screen: each public method starts a request through launch
 * and, on success, publishes the response into one of five LiveData fields that the screen
 * observes. The product list, first-launch dialog and retain dialog fetches drop failures
 * silently, while the two order methods show the server message as a toast. Both order methods
 * build the same JSON body from a price, a fixed source type and optional ids, so they can be
 * called independently and in any order.
 */
package com.talmeren.walkman.lding.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.entity.SignOrderRsp
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.launch
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class VIPViewModel : ViewModel() {

    /**
     * Set only after a successful getProductDetail, and stays unset when the request fails or
     * appDefault is null.
     */
    val productLiveData = MutableLiveData<List<ProductDetail.ProductDetailX>>()

    val orderLiveData = MutableLiveData<CreatOrderRsp.ContentDTO>()

    val signOrderLiveData = MutableLiveData<SignOrderRsp>()

    /**
     * Both dialog fields hold the same ProductDetail.Content type but come from different
     * endpoints: getFirstLaunchProductDetail fills this one and getRetainProductDetail fills the
     * next.
     */
    val productVipDialogDetail = MutableLiveData<ProductDetail.Content>()

    val productVipDialogRetain = MutableLiveData<ProductDetail.Content>()

    fun getProductDetail() {
        launch {
            val result = RetrofitManager.appDefault?.getProductDetail()
            if (result != null && result.success) {
                // Only the first product starts out selected
                result.content.productDetailList.forEachIndexed { index, productDetailX ->
                    productDetailX.selected = index == 0
                }
                productLiveData.setValue(result.content.productDetailList)
            }
        }
    }

    /**
     * sellPrice is sent as both totalPrice and totalCashPrice; for example createSignOrder("9.9",
     * "42") posts a JSON object with totalPrice "9.9", totalCashPrice "9.9", sourceType "3" and
     * skuProductId "42", while a null productId leaves the skuProductId key out.
     */
    fun createSignOrder(sellPrice: String, productId: String? = null) {
        launch {
            val map = hashMapOf<String, String>()
            map["totalPrice"] = sellPrice
            map["totalCashPrice"] = sellPrice
            map["sourceType"] = "3"
            productId?.let {
                map["skuProductId"] = it
            }
            val json = Gson().toJson(map)
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val result = RetrofitManager.appDefault?.apiService?.signOrder(requestBody)
            // A null result, which also comes from a null client or service, ends the call with
            // neither a LiveData update nor a toast.
            if (result != null) {
                if (result.success) {
                    signOrderLiveData.setValue(result.content)
                } else {
                    ToastUtils.show(result.message)
                }
            }
        }
    }

    /**
     * Builds the same body as createSignOrder plus an optional couponId, but calls createOrder on
     * appDefault rather than on apiService and publishes into orderLiveData.
     */
    fun createOrder(sellPrice: String, productId: String? = null, couponId: String? = null) {
        launch {
            val map = hashMapOf<String, String>()
            map["totalPrice"] = sellPrice
            map["totalCashPrice"] = sellPrice
            map["sourceType"] = "3"
            productId?.let {
                map["skuProductId"] = it
            }
            couponId?.let {
                map["couponId"] = it
            }
            val json = Gson().toJson(map)
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val result = RetrofitManager.appDefault?.createOrder(requestBody)
            if (result != null) {
                if (result.success) {
                    orderLiveData.setValue(result.content)
                } else {
                    ToastUtils.show(result.message)
                }
            }
        }
    }

    fun getFirstLaunchProductDetail() {
        launch {
            val result = RetrofitManager.appDefault?.apiService?.getFirstLaunchProductDetail()
            if (result != null && result.success) {
                productVipDialogDetail.setValue(result.content)
            }
        }
    }

    fun getRetainProductDetail() {
        launch {
            val result = RetrofitManager.appDefault?.apiService?.getRetainProductDetail()
            if (result != null && result.success) {
                productVipDialogRetain.setValue(result.content)
            }
        }
    }

}
