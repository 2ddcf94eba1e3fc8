package com.talmeren.walkman.lding.net

/**
 * Body of binding a WeChat account by its authorisation code.
 */
data class BindWxCodeBody(val code: String)
