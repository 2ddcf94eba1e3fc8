/*
 * Mutable holder pairing data with socketId, charsLen, roleId and languageType; every field is a
 * String.
 */
package com.talmeren.walkman.lding.net

class ChatData(
    var data: String,
    var socketId: String,
    var charsLen: String,
    var roleId: String,
    var languageType: String
)
