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

    /** One category (categoryId: 0 spots, 1 cities, 2 countries) with the products bought in it. */
    class PurchasedOneScenic {
        var categoryId: Int? = null
        var proList: List<Product>? = null
    }
}
