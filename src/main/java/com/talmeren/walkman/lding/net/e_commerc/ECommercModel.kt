package com.talmeren.walkman.lding.net.e_commerc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Data read by screens is exposed as read-only LiveData and written only here by casting back to
 * MutableLiveData; the result-state fields are public MutableLiveData.
 */
open class ECommercModel : ViewModel() {
    val eCommercOrderDetailData: LiveData<EcommerceOrderDetaiBean> = MutableLiveData()
    val afterSalesServiceStateData: LiveData<AfterSalesServiceStateBean> =
        MutableLiveData()
    val afterSalesDetailsData: LiveData<AfterSalesDetailBean> = MutableLiveData()
    val applicationAfterSalesServiceState: MutableLiveData<Pair<String, Boolean>> =
        MutableLiveData()
    val cancelAfterSalesServiceState: MutableLiveData<Pair<String, Boolean>> =
        MutableLiveData()
    val deleteUserAddressState: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    val deleteUserOrderReviewState: MutableLiveData<Triple<String, Boolean, Int>> =
        MutableLiveData()


    /**
     *商品订单详情
     */
    fun getOrderDetails(orderId: String) {
        // viewModelScope is cancelled when the ViewModel is cleared, so a response arriving after
        // that is never posted. It runs on the main dispatcher, which lets the setters below
        // assign value directly.
        viewModelScope.launch {
            val params = ShopDetailBody(orderId)
            val paramsToJson = Gson().toJson(params)
            // Gson returns a non-null string for a non-null object, so this never throws. The body
            // is sent as UTF-8 JSON.
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // If appDefault, apiService or the response is null, nothing is posted and observers
            // keep their previous value.
            RetrofitManager.appDefault?.apiService?.getOrderDetails(body)?.let { it ->
                (eCommercOrderDetailData as MutableLiveData<EcommerceOrderDetaiBean>).value = it.content
            }
        }
    }

    /**
     * 申请售后
     */
    fun applicationAfterSalesService(
        orderId: String,
        type: Int,
        reason: String,
        detailReason: String
    ) {
        viewModelScope.launch {
            val params = ApplicationAfterSalesServiceBody(
                orderId,
                type,
                reason,
                detailReason
            )
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.applicationAfterSalesService(body)?.let { it ->
                applicationAfterSalesServiceState.value = Pair(it.message, it.success)
            }
        }
    }

    /**
     * 获取售后状态
     */
    fun getAfterSalesServiceState(orderId: String) {
        viewModelScope.launch {
            // This request uses the same orderId-only body as the order and after-sales detail
            // calls.
            val params = ShopDetailBody(orderId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getAfterSalesServiceState(body)
                ?.let { it ->
                    (afterSalesServiceStateData as MutableLiveData<AfterSalesServiceStateBean>).value = it.content
                }
        }
    }

    /**
     * 删除地址
     */
    fun deleteUserAddress(userAddressId: String) {
        viewModelScope.launch {
            val params = DelAddressBody(userAddressId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The result is posted as a message and success flag, not the response content.
            RetrofitManager.appDefault?.apiService?.deleteUserAddress(body)
                ?.let { it ->
                    deleteUserAddressState.value = Pair(it.message, it.success)
                }
        }
    }

    /**
     * 获取售后详情
     */
    fun getAfterSalesDetails(orderId: String) {
        viewModelScope.launch {
            val params = ShopDetailBody(orderId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getAfterSalesDetails(body)
                ?.let { it ->
                    (afterSalesDetailsData as MutableLiveData<AfterSalesDetailBean>).value = it.content
                }
        }
    }

    /**
     * 取消售后
     */
    fun cancelAfterSalesService(afterSalesId: String) {
        viewModelScope.launch {
            val params = CancelAfterSalesServiceBody(afterSalesId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.cancelAfterSalesService(body)
                ?.let { it ->
                    cancelAfterSalesServiceState.value = Pair(it.message, it.success)
                }
        }
    }

    /**
     * 删除订单评论
     */
    fun deleteUserOrderReview(reviewsId: String, index: Int) {
        // Only reviewsId goes to the server. The index is carried back in the Triple so observers
        // can match the result to the item they asked to delete.
        viewModelScope.launch {
            val params = ReviewsIdBody(reviewsId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.deleteUserOrderReview(body)
                ?.let { it ->
                    deleteUserOrderReviewState.value = Triple(it.message, it.success, index)
                }
        }
    }
}
