/*
 * Holds three strings for a signed order: preEntrustwebId plus mini-program username and path.
 */
package com.talmeren.walkman.lding.entity

data class SignOrderRsp(
    val preEntrustwebId: String,
    val miniprogramUsername: String,
    val miniprogramPath: String
)
