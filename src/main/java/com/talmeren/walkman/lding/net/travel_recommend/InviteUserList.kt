/*
 * Holds one invited user; the product and status fields are nullable and may be absent.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class InviteUserList(
     val userId: String,
     val userName: String,
     val regTime: String,
     val createTime: String,
     val skuProductId: String?,
     val productName: String?,
     val status: String?,
)
