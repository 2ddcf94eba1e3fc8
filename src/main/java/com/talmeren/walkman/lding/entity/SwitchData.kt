/*
 * Holds two mutable Int switch flags, both defaulting to 0 when omitted.
 */
package com.talmeren.walkman.lding.entity

data class SwitchData(
    var automaticSwitchingDNSwitch: Int = 0,// 开关闭，0：关，1：开
    var isShowManuallySwitchingDN: Int = 0,// 是否显示两套皮肤
)
