/*
 * A single callback through which a list row hands its voice path and position to the caller.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

interface AiVoiceInterface {
    fun onPlay(path:String,po:Int)
}
