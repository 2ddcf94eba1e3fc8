package com.talmeren.walkman.lding.net.city_walk

/**
 * AI上传图片内容
 * @param url 服务器返回的图片地址
 * @param title 图片说明
 */
data class AiUploadImage(
    val url:String,
    val title:String
)
