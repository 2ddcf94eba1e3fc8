/*
 * Plain record for one list entry; isPermanent is an Int, not a Boolean.
 */
package com.talmeren.walkman.lding.entity

data class AnchorEquityListData(
    val anchorId: String,
    val isPermanent: Int,
    val expireTime: String,
    val userName: String,
    val headUrl: String,
    val briefDesc: String
)
