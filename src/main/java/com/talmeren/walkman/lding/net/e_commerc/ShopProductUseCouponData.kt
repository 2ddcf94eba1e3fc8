package com.talmeren.walkman.lding.net.e_commerc

//领取可用优惠券
data class ShopProductUseCouponData(
    val userCouponId: String,//商家优惠券ID
    val couponId: String,//商品优惠券ID（用于商品领取）
    val name: String,//优惠券名称
    val amount: Float,//优惠金额（元）
    val validityType: Int,// 1-固定时长（默认）2-固定日期
    val usageLimitType: Int,//使用限制类型：1-无门槛 2-满多少可用
    var expireTime: String,
    val isApplicableProduct: Int,// 1-优惠券包含商品
    val excludedCouponIds: ArrayList<String>?,//排除的优惠卷id
    val isDefault: Int,
    var isCheck: Boolean=false,//是否选择该优惠券
    var isSelect: Boolean=true ,//是否可选择
) {
}
