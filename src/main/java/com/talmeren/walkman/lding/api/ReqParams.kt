/*
 * Shared string constants for request code; COOR_TYPE and COOR_TYPE_2 currently hold the same
 * value.
 */
package com.talmeren.walkman.lding.api

object ReqParams {

    /**
     * 使用方式
     */
    const val USE_TYPE = "0"
    /**
     * 经纬度类型
     */
    const val COOR_TYPE = "2"
    /**
     * 经纬度类型
     */
    const val COOR_TYPE_2 = "2"
    /**
     * 来源终端类型，用作请求头 SourceType
     */
    const val SOURCET_YPE = "3"
}
