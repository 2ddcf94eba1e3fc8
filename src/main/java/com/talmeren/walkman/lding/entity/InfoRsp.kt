/*
 * Holds the user-info response. success, state and message describe the outcome, and content
 * carries the profile, equity list, membership flags and coupon details. These sit in nested inner
 * classes, so a ContentDTO needs an InfoRsp instance, and an Mcoupon needs a ContentDTO instance.
 */
package com.talmeren.walkman.lding.entity

class InfoRsp {

    inner class ContentDTO {
        var headUrl: String? = null
        val phoneNum: String = ""
        var userId: String? = null
        var userName: String? = null
        val isDefaultHeadImg :Int = 1 //是否是默认头像
        var equityList: ArrayList<EquityRsp>? = null
        var levDesc: String? = null
        /**
         * The private setter lets code outside ContentDTO read this flag but not assign it, so it
         * stays false unless set from inside the class.
         */
        var hasAiEquity: Boolean = false
            private set
        var isAnchor = 0 //0不是博主
        var isGiveRedLine: Int = 0
        //是否赠送近期中签率研究
        var isGiveResearch: Int = 0
        var isPermanent: Int = 0
        var expireTime: String? = null
        var isActivate: Int = 0


        //是否续费专家套餐是否展示专属权益
        var isExpertExclusiveEquity: Int = 0

        //是否有购买回顾权益 0代表没有，1 代表有
        var isPurchasedContent: Int = 0

        //阅读状态
        var readed: Int = 0


        var earthAppDownloadAddr: String? = null
            /**
             * Like hasAiEquity, only ContentDTO itself can assign this address, and it starts as
             * null.
             */
            private set

        //用户是否开通了自动续费标识 0代表没有开通 1代表开通
        var isAutomaticRenewal: Int = 0

        //我的优惠券金额及有效期时间
        var myCoupon: Mcoupon? = null

        // 我的优惠券信息金额及有效期时间
        inner class Mcoupon() {
            //优惠券金额 金额 格式为 ["380","280"]，代表有两个优惠券，380和280，多个金额间用逗号隔开
            var myCouponAmount: String = ""

            // 			优惠券有效期 格式为 ["2022.09.19-2022.06.20","2022.09.19-2022.06.20"]
            var myCouponAmountExpireTime: String = ""

            //优惠券有效期 格式是时间戳 例如：1682179200000
            var expireTimestamp: Long = 0
        }


    }

    /**
     * These defaults are what an unfilled response reports: unsuccessful, state 0, and null
     * message and content.
     */
    var success: Boolean = false
    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null
}
