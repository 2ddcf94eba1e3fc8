/*
 * Defines four Short constant codes, valued 0, 1, 2 and 4, with 3 left unassigned.
 */
package com.talmeren.walkman.lding.config.convert

object ConvertCode {

    // 激活码转换服务
    const val SYN_CODE_CONVERT_ACTIVATE_DATA: Short = 0

    // 线路转换服务
    const val SYN_CODE_TOUR_GUIDE_DATA: Short = 1

    // 私有弹窗
    const val SYN_CODE_PRIVATE_DIALOG: Short = 2

    // 首次AI蓝牙
    const val SYN_CODE_AI_BLU_FIRST: Short = 4

}
