package com.talmeren.walkman.lding.entity

// 定义一个名为 HelpVideoRsp 的类
class HelpVideoRsp {

    // 消息字符串，可为空
    var message: String? = null

    // 内容对象，表示 DTContent，可为空
    var content: DTContent? = null

    // 状态码
    var state: Int = 0

    // 成功标志
    var success: Boolean = false

    // 内嵌的 DTContent 类
    inner class DTContent {

        // 视频简介列表，可为空
        var VideoIntro: List<String>? = null
    }
}
