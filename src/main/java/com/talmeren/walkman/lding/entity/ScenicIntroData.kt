/*
 * Carries a scenic spot's descriptive details; @Parcelize generates the Parcelable code so an
 * instance can be put into Android Intents or Bundles.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only scenicId and scenicName are non-null; the last three fields are var and can be reassigned
 * after construction.
 */
@Parcelize
data class ScenicIntroData(
    val scenicId: String,
    val scenicName: String,
    val scenicAddr: String?,
    val scenicType: String?,
    val scenicLevel: String?,
    val avgScore: String?,
    val businessHours: String?,
    val duration: String?,
    val telPhone:String?,
    val ticket: String?,
    val traffic: String?,
    val intro: String?,
    var travelGuide: String?,
    var ticketGuide: String?,
    var bestVisitSeason: String?
) : Parcelable
