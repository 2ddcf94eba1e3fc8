/*
 * Wraps the usual state, message and success envelope around a list of intro detail image URLs and
 * one top image.
 */
package com.talmeren.walkman.lding.entity.redline

import java.util.ArrayList

/**
 * 英雄详情图和头图
 */
class RedLineImgRsp {

    var state: Int = 0
    var message: String? = null
    var success: Boolean = false
    var content: ContentDto? = null

    inner class ContentDto {
        var redLineIntroDetailImg: ArrayList<String>? = null
        var redLineTopImg: String? = null

    }

}
