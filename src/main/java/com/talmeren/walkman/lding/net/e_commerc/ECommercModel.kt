/*
 * Holds the shop screens' request logic. Each public method starts a coroutine that builds a
 * request and calls the API service reached through RetrofitManager.appDefault. It then writes the
 * response into one of the class's MutableLiveData fields, which screens observe. The first group
 * of methods serializes a small body object with Gson into a JSON request body and runs in
 * viewModelScope under a handler that drops any exception. The second group hands a block to the
 * imported launch helper, often one built by a function such as shopProductListByPageBlock that is
 * given this model. No method returns a value, so callers read results only by observing the
 * matching field.
 */
package com.talmeren.walkman.lding.net.e_commerc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talmeren.walkman.lding.api.RetrofitManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.talmeren.walkman.lding.utils.launch
import kotlin.Pair
import kotlin.Triple

/**
 * Data read by screens is exposed as read-only LiveData and written only here; the result-state
 * fields are public MutableLiveData.
 */
open class ECommercModel : ViewModel() {
    /**
     * Filled by getOrderDetails with the content of the response. LiveData keeps the last value,
     * so a new observer sees the previous order until a new response arrives.
     */
    val eCommercOrderDetailData = MutableLiveData<ECommercShopOrderDetailData>()
    val afterSalesServiceStateData = MutableLiveData<ECommercAfterSalesServiceStateData>()
    val afterSalesDetailsData = MutableLiveData<ECommercAfterSalesDetailsData>()
    /**
     * Set by applicationAfterSalesService to the response's message and success flag. The other
     * Pair fields follow the same message-then-success order.
     */
    val applicationAfterSalesServiceState: MutableLiveData<Pair<String, Boolean>> =
        MutableLiveData()
    val cancelAfterSalesServiceState: MutableLiveData<Pair<String, Boolean>> =
        MutableLiveData()
    val deleteUserAddressState: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    /**
     * The third element is the index passed to deleteUserOrderReview, returned unchanged so the
     * observer can match the result to that position in its list.
     */
    val deleteUserOrderReviewState: MutableLiveData<Triple<String, Boolean, Int>> =
        MutableLiveData()

    /**
     * The handler's body is empty, so any exception in a coroutine launched with it, such as a
     * network or parsing failure, is swallowed. The matching LiveData is then simply not updated,
     * and observers get no error signal.
     */
    private val requestExceptionHandler = CoroutineExceptionHandler { _, _ -> }


    /**
     *商品订单详情
     */
    fun getOrderDetails(orderId: String) {
        // Because this runs in viewModelScope, the request is cancelled when the model is cleared,
        // and the LiveData write runs on the main thread, which setting value requires.
        viewModelScope.launch(requestExceptionHandler) {
            val params = ShopDetailBody(orderId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // If appDefault or apiService is null, the safe-call chain stops and nothing is sent
            // or posted. Every method below that reaches the service this way behaves the same.
            RetrofitManager.appDefault?.apiService?.getOrderDetails(body)?.let { it ->
                eCommercOrderDetailData.value = it.content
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
        viewModelScope.launch(requestExceptionHandler) {
            val params = ApplicationAfterSalesServiceBody(
                orderId,
                type,
                reason,
                detailReason
            )
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // Only the message and success flag are kept from this response; any content it
            // carries is not stored.
            RetrofitManager.appDefault?.apiService?.applicationAfterSalesService(body)?.let { it ->
                applicationAfterSalesServiceState.value = Pair(it.message, it.success)
            }
        }
    }

    /**
     * 获取售后状态
     */
    fun getAfterSalesServiceState(orderId: String) {
        viewModelScope.launch(requestExceptionHandler) {
            val params = ShopDetailBody(orderId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // Sends the same order-id body as getOrderDetails but calls a different endpoint, and
            // the result goes to afterSalesServiceStateData.
            RetrofitManager.appDefault?.apiService?.getAfterSalesServiceState(body)
                ?.let { it ->
                    afterSalesServiceStateData.value = it.content
                }
        }
    }

    /**
     * 删除地址
     */
    fun deleteUserAddress(userAddressId: String) {
        viewModelScope.launch(requestExceptionHandler) {
            val params = DelAddressBody(userAddressId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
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
        viewModelScope.launch(requestExceptionHandler) {
            val params = ShopDetailBody(orderId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.getAfterSalesDetails(body)
                ?.let { it ->
                    afterSalesDetailsData.value = it.content
                }
        }
    }

    /**
     * 取消售后
     */
    fun cancelAfterSalesService(afterSalesId: String) {
        viewModelScope.launch(requestExceptionHandler) {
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
        viewModelScope.launch(requestExceptionHandler) {
            val params = ReviewsIdBody(reviewsId)
            val paramsToJson = Gson().toJson(params)
            val body = paramsToJson!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The index is never sent to the server; it is attached only to the posted result.
            RetrofitManager.appDefault?.apiService?.deleteUserOrderReview(body)
                ?.let { it ->
                    deleteUserOrderReviewState.value = Triple(it.message, it.success, index)
                }
        }
    }

    /**
     * The fields from here on are written by the launch-helper methods below or by the blocks they
     * are given.
     */
    val eCommercShopBannerData = MutableLiveData<ArrayList<ECommercShopBannerData>>()

    val eCommercShopProductListData = MutableLiveData<ECommercShopProductListData>()

    val eCommercShopProductDetailsData = MutableLiveData<ECommercShopProductDetailsData>()

    val eCommercShopProductTopReviewsData = MutableLiveData<ECommercShopProductTopReviewsData>()

    /**
     * This field and the two beside it share ECommercShopProductTopReviewsData, so observers can
     * tell the results apart only by which field they watch.
     */
    val eCommercOrderReviewByUserReviewsData = MutableLiveData<ECommercShopProductTopReviewsData>()

    val eCommercShopProductTopReviewsAllData = MutableLiveData<ECommercShopProductTopReviewsData>()

    val eCommercShopProductUseCouponData = MutableLiveData<ECommercShopProductUseCouponData>()

    val eCommercUserAddressData = MutableLiveData<ECommercUserAddressData>()

    /**
     * Written by addOrEditUserAddress, kept separate from eCommercUserAddressData, which
     * getUserAddress fills. This way a saved address and the fetched address data do not overwrite
     * each other.
     */
    val eCommercUserAddressDataResult = MutableLiveData<ECommercUserAddressData>()

    val orderLogisticsDetailsData = MutableLiveData<ECommercOrderLogisticsDetailsData>()

    val shipGoodsState = MutableLiveData<Pair<String, Boolean>>()

    val shopLogisticsCompanyData = MutableLiveData<ECommercShopLogisticsCompanyData>()

    val eCommercPrepayOrderData = MutableLiveData<ECommercPrepayOrderData>()


    fun getShopBanner() {
        // The lambda goes to the imported launch helper, so error handling and scope here come
        // from that helper, not from requestExceptionHandler.
        launch({
            RetrofitManager.appDefault?.apiService?.getShopBanner()?.apply {
                eCommercShopBannerData.value = content
            }
        })
    }

    fun getShopProductListByPage(page: Int) {
        // The block is built by shopProductListByPageBlock from the page and this model, so that
        // the block can write into this model's fields.
        launch(shopProductListByPageBlock(page, this))
    }

    fun getShopProductDetails(productId: String) {
        launch(shopProductDetailsBlock(productId, this))
    }

    fun getShopProductTopReviews(productId: String) {
        launch(shopProductTopReviewsBlock(productId, this))
    }

    fun getOrderReviewByUser(orderId: String) {
        launch(orderReviewByUserBlock(orderId, this))
    }

    /**
     * Both the product id and the page number go into the block; this method posts nothing itself.
     */
    fun getShopProductReviewsByPage(productId: String, page: Int) {
        launch(shopProductReviewsByPageBlock(productId, page, this))
    }

    fun getShopProductUseCoupon(productId: String) {
        launch(shopProductUseCouponBlock(productId, this))
    }

    fun getUserAddress() {
        launch({
            RetrofitManager.appDefault?.apiService?.getUserAddress()?.apply {
                eCommercUserAddressData.value = content
            }
        })
    }

    fun addOrEditUserAddress(userAddress: UserAddress) {
        // Unlike the first group, which wraps only an id in a body class, this serializes the
        // whole UserAddress object.
        launch({
            // The address is sent as a JSON request body
            val body = Gson().toJson(userAddress)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.addOrEditUserAddress(body)?.apply {
                eCommercUserAddressDataResult.value = content
            }
        })
    }

    /**
     * The order id is handed to orderLogisticsDetailsBlock; this method does not touch
     * orderLogisticsDetailsData directly.
     */
    fun getOrderLogisticsDetails(orderId: String) {
        launch(orderLogisticsDetailsBlock(orderId, this))
    }

    fun shipGoods(
        afterSalesId: String,
        reExpressCompany: String,
        reExpressNo: String
    ) {
        // All three shipping values go into the block unchanged, together with this model.
        launch(shipGoodsBlock(afterSalesId, reExpressCompany, reExpressNo, this))
    }

    fun getShopLogisticsCompany() {
        launch({
            RetrofitManager.appDefault?.apiService?.getShopLogisticsCompany()?.apply {
                shopLogisticsCompanyData.value = content
            }
        })
    }

    fun prepayOrder(prepayOrderBody: PrepayOrderBody) {
        // The caller's PrepayOrderBody is passed on as given; no request body is built here.
        launch(prepayOrderBlock(prepayOrderBody, this))
    }
}
