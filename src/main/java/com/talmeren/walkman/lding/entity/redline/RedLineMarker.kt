/*
 * Describes one red-line marker: its x/y position, left or right side, linked scenic and guide
 * data, its audio, a decoded Bitmap icon and a play status.
 */
package com.talmeren.walkman.lding.entity.redline

import android.graphics.Bitmap

class RedLineMarker {
    var pox: Int = 0//x
    var poy: Int = 0//y
    var isGuide: Boolean = false
    var markerId: String? = null
    var location: Int = 0//0为左，1为右
    var singLine: Boolean = true
    var scenicId: String? = null
    var scenicName: String? = null
    var isSeparateUnlock: Int = 0 //是否是第一次解锁
    var showType: String? = null


    var audioId: String? = null
    var audioName: String? = null
    var description: String? = null
    var audioUrl: String? = null
    var audioImg: String? = null
    var duration: Int = 0

    /**
     * A decoded Bitmap kept in memory; this class does not implement Serializable.
     */
    var redLineMarker: Bitmap? = null
    var redLinePlayStatue: Int = 2 //0为有播放词标显示，1为有锁，2为播放
}
