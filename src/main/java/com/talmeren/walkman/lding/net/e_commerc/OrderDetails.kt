package com.talmeren.walkman.lding.net.e_commerc

/**
 * Only deliveryTime, completeTime and expressNo may be null; the status, review and pay fields are
 * integer codes. totalCashAmount is a Float here.
 */
data class OrderDetails(
    val orderId: String,//订单id
    val productName : String,//商品名称
    val styleId : String,//款式id
    val styleName : String,//款式名称
    val styleImg : String,//款式图片
    val quantity: Int,//商品数量
    val totalCashAmount: Float, //订单实付金额
    val createTime: String,//订单创建时间
    val orderStatus: Int, //订单状态
    val isReviewed: Int, //是否已评价
    val afterSalesStatus: Int, //售后状态
    val orderNo: String, //订单编号
    val deliveryTime: String?, //订单发货时间
    val deliveryName: String, //收货人名称
    val deliveryPhone: String, //收货人手机
    val deliveryAddress: String, //收货人地址
    val deliveryRegion: String, //收货人地区
    val completeTime: String?, //订单完成时间
    val payType: Int, //支付方式
    val remark: String, //订单备注
    val expressNo: String?, //快递单号
)
