/*
 * Pairs a flag for anchor narration rights with a non-null list of anchor entries.
 */
package com.talmeren.walkman.lding.entity

data class GuideAnchorAudioData(
    val hasAnchorEquity: Boolean, //是否有主播讲解权益
    val anchorEquityList: ArrayList<AnchorEquityListData> //主播讲解
)
