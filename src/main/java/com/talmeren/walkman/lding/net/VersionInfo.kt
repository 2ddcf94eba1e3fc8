/*
 * Holds one Int field, isShowAdSwitchAZ, which defaults to 0.
 */
package com.talmeren.walkman.lding.net

data class VersionInfo (
     var isShowAdSwitchAZ: Int = 0
)
