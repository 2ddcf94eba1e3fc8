/*
 * Models a product-detail response: a wrapper holding message, state and success flag around
 * Content, which has one ProductDetailX, a list of them and optional intro entries. ProductDetailX
 * takes its core fields through the constructor and keeps more in body properties, most with
 * private setters. Its price getters reformat the stored text with formatAmount on every read.
 */
package com.talmeren.walkman.lding.entity

import com.talmeren.walkman.lding.utils.formatAmount

data class ProductDetail(
    val content: Content,
    val message: String,
    val state: Int,
    val success: Boolean
) {
    data class Content(
        val isRetentionSwitchOpen: Int,
        val productDetail: ProductDetailX,
        val productDetailList: List<ProductDetailX>,
        val productIntro: List<ProductIntro>?,
        val popUpPlanType: Int
    )

    data class ProductIntro(
        val des: String,
        val type: Int,
        val title: String
    )

    data class ProductDetailX(
        val brief: String,
        val coverImg: String,
        val description: String?,
        val detailImg: List<String>,
        val discount: Double?,
        var endTime: String?,
        val iosProductId: String,
        var isLimitedTimeOffer: Int,
        val productId: String,
        val ext1: String?,
        val ext2: String?,
        val ext3: String?,
        val isGn: Int?,
        val isDiscount: Int = 0,
        val productName: String,
        var coupon: Coupon?,
        ) {
        /**
         * Only canPurchase, isContinuousPay, selected and isCanPurchase can be set from outside
         * the class.
         */
        var canPurchase: Boolean = false
        var city: String? = null
            private set
        var country: String? = null
            private set
        /**
         * Each read parses the stored text as a Double and formats it. A null value stays null,
         * and non-numeric text throws NumberFormatException.
         */
        var crossedPrice: String? = null
            get() = field?.let { it.toDouble().formatAmount() }
            private set
        var expireDay: Int? = null
            private set
        var giftContent: String? = null
            private set
        var isContinuousPay: Int = 0
        var isPermanent: Int? = null
            private set
        var numStr: String? = null
            private set
        var productCategory: Int? = null
            private set
        var purchaseNotes: List<String>? = null
            private set
        var scenicId: String? = null
            private set
        var selected: Boolean = false
        var skuNum: String? = null
            private set
        /**
         * Unlike crossedPrice, this getter has no null path and always parses the backing text.
         */
        val sellPrice: String = ""
            get() = field.toDouble().formatAmount()
        var isCanPurchase: Int = 1
    }
}
