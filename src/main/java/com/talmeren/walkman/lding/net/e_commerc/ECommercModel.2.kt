package com.talmeren.walkman.lding.net.e_commerc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.utils.launch

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import kotlin.Pair
import kotlin.Triple

/**
 * Holds one LiveData per request, so each screen observes only the result it asked for. Every
 * method starts its call through launch and returns at once, before any value arrives.
 */
class ECommercModel : ViewModel() {

    val eCommercShopBannerData = MutableLiveData<ArrayList<ECommercShopBannerData>>()
    val eCommercShopProductListData = MutableLiveData<ECommercShopProductListData>()

    val eCommercShopProductDetailsData = MutableLiveData<ECommercShopProductDetailsData>()
    val eCommercShopProductTopReviewsData = MutableLiveData<ECommercShopProductTopReviewsData>()

    val eCommercOrderReviewByUserReviewsData = MutableLiveData<ECommercShopProductTopReviewsData>()
    val deleteUserOrderReviewState = MutableLiveData<Triple<String, Boolean, Int>>()
    val eCommercShopProductTopReviewsAllData = MutableLiveData<ECommercShopProductTopReviewsData>()
    val eCommercShopProductUseCouponData = MutableLiveData<ECommercShopProductUseCouponData>()
    val eCommercUserAddressData = MutableLiveData<ECommercUserAddressData>()
    /**
     * Kept apart from eCommercUserAddressData, so the result of a save is never delivered to
     * observers of the address list loaded by getUserAddress.
     */
    val eCommercUserAddressDataResult = MutableLiveData<ECommercUserAddressData>()
    val deleteUserAddressState = MutableLiveData<Pair<String, Boolean>>()
    val eCommercOrderDetailData = MutableLiveData<ECommercShopOrderDetailData>()
    val orderLogisticsDetailsData = MutableLiveData<ECommercOrderLogisticsDetailsData>()
    val afterSalesServiceStateData = MutableLiveData<ECommercAfterSalesServiceStateData>()
    val applicationAfterSalesServiceState = MutableLiveData<Pair<String, Boolean>>()
    val cancelAfterSalesServiceState = MutableLiveData<Pair<String, Boolean>>()
    val shipGoodsState = MutableLiveData<Pair<String, Boolean>>()
    val afterSalesDetailsData = MutableLiveData<ECommercAfterSalesDetailsData>()
    val shopLogisticsCompanyData = MutableLiveData<ECommercShopLogisticsCompanyData>()

    val eCommercPrepayOrderData = MutableLiveData<ECommercPrepayOrderData>()


    fun getShopBanner() {
        launch({
            // If appDefault, apiService or the response is null, nothing is posted and observers
            // keep the previous value. LiveData only allows value to be assigned on the main
            // thread, so this block must run there.
            RetrofitManager.appDefault?.apiService?.getShopBanner()?.apply {
                eCommercShopBannerData.value = content
            }
        })
    }

    fun getShopProductListByPage(page: Int) {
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

    fun deleteUserOrderReview(reviewsId: String, index: Int) {
        launch(deleteUserOrderReviewBlock(reviewsId, this, index))
    }

    fun getShopProductReviewsByPage(productId: String, page: Int) {
        launch(shopProductReviewsByPageBlock(productId, page, this))
    }

    fun getShopProductUseCoupon(productId: String) {
        launch(shopProductUseCouponBlock(productId, this))
    }

    fun getUserAddress() {
        launch({
            // Same null handling as getShopBanner: a missing client or response leaves the old
            // address list in place.
            RetrofitManager.appDefault?.apiService?.getUserAddress()?.apply {
                eCommercUserAddressData.value = content
            }
        })
    }

    fun addOrEditUserAddress(userAddress: UserAddress) {
        // A default Gson leaves null fields of userAddress out of the JSON instead of writing them
        // as null.
        launch({
            // The address is sent as a JSON request body
            val body = Gson().toJson(userAddress)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.appDefault?.apiService?.addOrEditUserAddress(body)?.apply {
                eCommercUserAddressDataResult.value = content
            }
        })
    }

    fun deleteUserAddress(userAddressId: String) {
        launch(deleteUserAddressBlock(userAddressId, this))
    }

    fun getOrderDetails(orderId: String) {
        launch(orderDetailsBlock(orderId, this))
    }

    fun getOrderLogisticsDetails(orderId: String) {
        launch(orderLogisticsDetailsBlock(orderId, this))
    }

    fun getAfterSalesServiceState(orderId: String) {
        launch(afterSalesServiceStateBlock(orderId, this))
    }

    fun applicationAfterSalesService(
        orderId: String,
        type: Int,
        reason: String,
        detailReason: String
    ) {
        launch(
            applicationAfterSalesServiceBlock(orderId, type, reason, detailReason, this)
        )
    }

    fun cancelAfterSalesService(afterSalesId: String) {
        launch(cancelAfterSalesServiceBlock(afterSalesId, this))
    }

    fun shipGoods(
        afterSalesId: String,
        reExpressCompany: String,
        reExpressNo: String
    ) {
        launch(shipGoodsBlock(afterSalesId, reExpressCompany, reExpressNo, this))
    }

    fun getAfterSalesDetails(orderId: String) {
        launch(afterSalesDetailsBlock(orderId, this))
    }

    fun getShopLogisticsCompany() {
        launch({
            // Same null handling as getShopBanner: a missing client or response posts nothing.
            RetrofitManager.appDefault?.apiService?.getShopLogisticsCompany()?.apply {
                shopLogisticsCompanyData.value = content
            }
        })
    }

    fun prepayOrder(prepayOrderBody: PrepayOrderBody) {
        launch(prepayOrderBlock(prepayOrderBody, this))
    }
}
