package com.talmeren.walkman.lding.config

/**
 * Membership facts of the logged in user, taken from the user info response.
 */
object UserInfo {

    /** The membership never expires. */
    var isPermanent = false

    /** Study trips were given with the membership. */
    var isGiveResearch = false

    fun clearData() {
        isPermanent = false
        isGiveResearch = false
    }
}
