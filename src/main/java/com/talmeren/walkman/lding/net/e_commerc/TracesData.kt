/*
 * One tracking step; Gson reads the capitalized AcceptStation and AcceptTime keys into lower-camel
 * properties.
 */
package com.talmeren.walkman.lding.net.e_commerc

import com.google.gson.annotations.SerializedName

data class TracesData(
    val Action: Int,
    @SerializedName("AcceptStation") val acceptStation: String,
    @SerializedName("AcceptTime") val acceptTime: String,
    val Location: String,
)
