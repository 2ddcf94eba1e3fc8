/*
 * Holds a shipment's sender details, tracking number, carrier and trace details as one immutable
 * value.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercOrderLogisticsDetailsData (
    val deliveryName :String, //发货人姓名
    val deliveryPhone :String, //发货人号码
    val deliveryAddress :String, //发货人地址
    val expressNo :String, //单号
    val expressCompany :String, //物流公司
    val tracesDetails : TracesDetailsData
        )
