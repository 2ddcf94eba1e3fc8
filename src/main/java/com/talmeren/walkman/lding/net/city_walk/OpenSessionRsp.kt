package com.talmeren.walkman.lding.net.city_walk

/**
 * The museum AI session opened for a scenic spot.
 */
data class OpenSessionRsp(
    val sessionId: String
)
