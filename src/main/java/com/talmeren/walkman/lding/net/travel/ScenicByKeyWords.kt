package com.talmeren.walkman.lding.net.travel

/**
 * Body of searching scenic spots for an itinerary by a keyword.
 */
data class ScenicByKeyWords(val keyword: String)
