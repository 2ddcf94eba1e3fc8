/*
 * Holds an order-creation reply: a success flag, a state, a message and an optional payload of
 * payment-signing fields with an order number.
 */
package com.talmeren.walkman.lding.entity

class CreatOrderRsp {

    var success = false
    var state = 0
    var message = ""
    var content: ContentDTO? = null

    /**
     * Being an inner class, each ContentDTO keeps a reference to an outer CreatOrderRsp instance.
     */
    inner class ContentDTO {
        var appId: String? = null
        var timeStamp: String? = null
        var nonceStr: String? = null
        var prepayId: String? = null
        var partnerId: String? = null
        var packageStr: String? = null
        var signType: String? = null
        var paySign: String? = null
        var orderno: String? = null
    }
}
