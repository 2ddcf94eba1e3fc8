/*
 * Holds a reason's name, feature text and list of URL strings, each of which may be null.
 */
package com.talmeren.walkman.lding.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendReasonData(
    val feature: String?,
    val name: String?,
    val url: ArrayList<String>?
):Parcelable
