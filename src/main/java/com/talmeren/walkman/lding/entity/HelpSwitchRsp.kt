package com.talmeren.walkman.lding.entity

// 定义一个名为 HelpSwitchRsp 的类
class HelpSwitchRsp {

    // 消息字符串，可为空
    var message: String? = null

    // 内容对象，表示 ContentDTO，可为空
    var content: ContentDTO? = null

    // 状态码
    var state: Int = 0

    // 成功标志
    var success: Boolean = false

    // 内嵌的 ContentDTO 类
    inner class ContentDTO {

        // 是否显示帮助信息
        var isShowHelp: Int = 0

        // 是否显示 Tutu 最佳购物
        var isShowTutuOptimalShop: Int = 0

        // 是否显示旅行推荐
        var isShowTravelRecommender: Int = 0

        // 是否显示 AI 耳机
        var isShowAiHeadset: Int = 0

        /**
         * Stored as an Int flag like the switches above; it starts at 0.
         */
        var isPay: Int = 0

        // 离线包切换开关
        var offlinePackageSwitch: Int = 1

        // 景区离线下载数量
        var scenicOfflineDownloadCount: Int = 20

        /**
         * Non-null with a default prompt, so readers need no null check.
         */
        var noMemberDesc: String = "点击立即开通会员解锁全部权益"
    }
}
