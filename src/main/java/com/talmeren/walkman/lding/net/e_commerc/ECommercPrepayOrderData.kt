/*
 * Groups the order, payment and signing fields of a prepay-order result as one immutable value,
 * all kept as strings.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercPrepayOrderData (
        val timeStamp :String,
        val orderno :String,
        val orderId :String,
        val packageStr :String,
        val paySign :String,
        val appId :String,
        val signType :String,
        val prepayId :String,
        val partnerId :String,
        val nonceStr :String
)
