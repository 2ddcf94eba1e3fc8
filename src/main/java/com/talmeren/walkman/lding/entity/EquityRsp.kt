/*
 * Data class holding one product entitlement, with its expiry time and permanence flag.
 */
package com.talmeren.walkman.lding.entity

data class EquityRsp(
    var skuProductId: String,   //商品skuid
    var productCategory: Int,    //商品分类id
    var expireTime: String,      //最大有效期截止时间
    var isPermanent: Int,        //临时or永久
    var isGn: Int,
    var productContent: String    //内容主题及描述
)
