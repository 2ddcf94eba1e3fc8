/*
 * Wraps a single reviewsId string in an immutable, value-compared data class.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ReviewsIdBody(val reviewsId: String)
