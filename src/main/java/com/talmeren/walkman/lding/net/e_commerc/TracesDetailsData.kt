package com.talmeren.walkman.lding.net.e_commerc

/**
 * Traces cannot be null, and data-class equality compares every trace in order.
 */
data class TracesDetailsData(
    val EBusinessID: String,
    val ShipperCode: String,
    val LogisticCode: String,
    val Location: String,
    val State: Int,
    val StateEx: String,
    val DeliveryManTel: String,
    val Traces: ArrayList<TracesData>,
)
