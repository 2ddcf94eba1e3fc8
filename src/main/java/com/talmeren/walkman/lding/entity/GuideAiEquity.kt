/*
 * Holds two 0/1 flags for a scenic area: whether the user has the AI guide entitlement, and
 * whether voice is on by default.
 */
package com.talmeren.walkman.lding.entity

data class GuideAiEquity(
    val isUserScenicAiEquity: Int = 0, //isUserScenicAiEquity=0表示用户对该景区无ai智能权益，=1表示用户对该景区有ai智能权益
    val isDefaultOpenSoundAndroid: Int = 0 //是否默认开启智能语言(0:关闭   1:开启)
)
