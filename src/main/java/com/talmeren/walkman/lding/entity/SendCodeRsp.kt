/*
 * Mutable holder for a send-code result's state, message and success flag.
 */
package com.talmeren.walkman.lding.entity

data class SendCodeRsp(var state: Int, var message: String, var success: Boolean)
