/*
 * Holds an optional list of video intro entries.
 */
package com.talmeren.walkman.lding.entity

import java.util.ArrayList

data class VedioIntroContent (
    var videoIntroList: ArrayList<VideoIntroList>? = null
)
