package com.talmeren.walkman.lding.entity

import com.google.gson.JsonObject

import java.util.ArrayList

data class XFResult(
    var bg:Int,
    var ed:Int,
    var pgs:String,
    var rg:ArrayList<Int>,
    var sn:Int,
    var ws:ArrayList<XFWs>,
    var ls:Boolean,
    var vad:JsonObject ? = null
){
    // Joins the first candidate word of every segment into the recognised text.
    fun getText(): XFText {
        val builder=StringBuilder()
        ws.forEach {
            // Only the first candidate of each segment is used; a segment with an empty cw list
            // throws IndexOutOfBoundsException.
            builder.append(it.cw[0].w)
        }
        val text=builder.toString()
        return XFText(sn,bg,ed,text,pgs,rg,deleted = false,ls = ls,vad = vad)
    }
}
