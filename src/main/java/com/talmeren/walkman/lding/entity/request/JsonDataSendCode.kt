/*
 * Holds phone, use type and source type strings, each null until assigned.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataSendCode {
    var phone: String? = null //手机号码
    var useType: String? = null //验证码类型
    var sourceType: String? = null //请求来源
}
