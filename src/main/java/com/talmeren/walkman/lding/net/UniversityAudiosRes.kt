/*
 * Bundles one university's audio details with optional intro lines and its name.
 */
package com.talmeren.walkman.lding.net

data class UniversityAudiosRes(
    //简介
    var audioIntro: ArrayList<String>?,
    //详细信息
    var audio: UniversityAudioList,
    //大学名字
    var universityName: String
)
