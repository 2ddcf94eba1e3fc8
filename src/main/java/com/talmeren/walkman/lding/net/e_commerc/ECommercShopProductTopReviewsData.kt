/*
 * Carries two lists of reviews, one single review and two integer counts.
 */
package com.talmeren.walkman.lding.net.e_commerc

data class ECommercShopProductTopReviewsData(
    val topReviews: ArrayList<TopReviewsData>,
    val reviewsList: ArrayList<TopReviewsData>,
    val oneReview: TopReviewsData,
    val reviewsCount: Int,
    val reviewsTotal: Int
)
