package com.talmeren.walkman.lding.net.self_driving

/**
 * Body of deleting one of the user's shared routes.
 */
data class DelShareBody(val id: String)
