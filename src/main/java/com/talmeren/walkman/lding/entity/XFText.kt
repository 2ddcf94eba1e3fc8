/*
 * Carries one recognised text segment that XFResult.getText builds, starting with deleted set to
 * false.
 */
package com.talmeren.walkman.lding.entity

import com.google.gson.JsonObject

import java.util.ArrayList

data class XFText(
    var sn:Int,
    var bg:Int,
    var ed:Int,
    var text:String,
    var pgs:String,
    var rg:ArrayList<Int>,
    var deleted:Boolean,
    var ls:Boolean,
    var vad:JsonObject ? = null
)
