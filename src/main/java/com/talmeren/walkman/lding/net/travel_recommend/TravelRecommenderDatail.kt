/*
 * Data class wrapping a TravelRecommender with counts, a Float credit and share texts, images and
 * links; equals and copy cover all twelve fields.
 */
package com.talmeren.walkman.lding.net.travel_recommend

data class TravelRecommenderDatail(
    val rechargeCount: Int,
    val travelRecommender: TravelRecommender,
    val wxShareOriginalID: String,
    val travelCredit: Float,
    val inviteCount: Int,
    val qrLink: String,
    val wxShareDesc:String,
    val isEligibilityCondition:Int,
    val wxShareWechatMomentsImg: String,
    val wxShareTitle:String,
    val wxSharefriendImg:String,
    val wxSharePageUrl:String
)
