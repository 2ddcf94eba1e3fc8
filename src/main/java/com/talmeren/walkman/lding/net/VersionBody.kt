/*
 * Holds app version, channel and source type; the constructor can be called without arguments
 * because every field has a default.
 */
package com.talmeren.walkman.lding.net

data class VersionBody(var appVersion: String = "",
                       var appChannel: String = "",
                       var sourceType: String = "3")   // 来源类型，默认3
