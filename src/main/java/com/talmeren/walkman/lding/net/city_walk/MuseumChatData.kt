/*
 * Mutable record of one museum chat message, holding its type, text, audio path and id.
 */
package com.talmeren.walkman.lding.net.city_walk

data class MuseumChatData(
    var messageType: Int,
    var message: String,
    var audioPath: String,
    var messageId:String,
    var needUpdate: Boolean = false
)
