/*
 * Display entry with a title, image and jump target; label and styleColor have no defaults, so
 * every constructor call must pass them.
 */
package com.talmeren.walkman.lding.entity

data class FirstPositionResData(
    var title: String? = null,                   // 标题
    var imgUrl: String? = null,                  // 图片地址
    var jumpType: Int = 4,                       // 链接跳转类型，默认为 4
    var ext1: String? = null,                    // 跳转参数一
    var jumpUrl: String? = null,                 // 跳转地址
    var label: String?,
    var styleColor: String?
)
