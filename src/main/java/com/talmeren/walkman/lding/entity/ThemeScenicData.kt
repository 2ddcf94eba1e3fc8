/*
 * Holds one scenic spot's identity, address, image, audio count and coordinates, plus a marker
 * drawable set at runtime.
 */
package com.talmeren.walkman.lding.entity

import android.graphics.drawable.Drawable

/**
 * isSeparateUnlock defaults to 0 when not supplied; markerRes is marked transient, so Java
 * serialization leaves it out.
 */
data class ThemeScenicData(
    /**
     * 景点id
     */
    val scenicId: String,
    /**
     * 景点显示类型
     */
    val showType: String?,
    /**
     * 景点名称
     */
    val scenicName: String,
    /**
     * 地址
     */
    val scenicAddr: String,
    /**
     * 图片地址
     */
    val imgUrl: String?,
    /**
     * 音频数量
     */
    val audioNum: Int?,
    /**
     * 百度坐标
     */
    val baiduCoor: String?,
    /**
     * 纬度
     */
    val lat: Double,
    /**
     * 经度
     */
    val lng: Double,
    /**
     * 是否可以单独购买
     */
    val isSeparateUnlock: Int = 0,
    /**
     * marker视图
     */
    @Transient var markerRes: Drawable? = null
)
