/*
 * Describes a shipment with its TracesData steps; Gson maps the State and Traces keys to
 * lower-case properties, the rest match by name.
 */
package com.talmeren.walkman.lding.net.e_commerc

import com.google.gson.annotations.SerializedName

data class TracesDetailsData(
    val EBusinessID: String,
    val ShipperCode: String,
    val LogisticCode: String,
    val Location: String,
    @SerializedName("State") val state: Int,
    val StateEx: String,
    val DeliveryManTel: String,
    @SerializedName("Traces") val traces: ArrayList<TracesData>,
)
