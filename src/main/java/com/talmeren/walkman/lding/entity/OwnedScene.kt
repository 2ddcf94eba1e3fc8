package com.talmeren.walkman.lding.entity

/**
 * The scenic spots the user has bought one by one.
 */
class OwnedScene {
    var state = 0
    var message: String? = null
    var success = false
    var content: Content? = null

    class Content {
        var purchasedOneScenicList: List<PurchasedOneScenic>? = null
    }

    class PurchasedOneScenic
}
