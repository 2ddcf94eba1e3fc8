/*
 * Mutable holder pairing a selection flag with an integer type and text.
 */
package com.talmeren.walkman.lding.net

data class SwitchData(var isSel: Boolean = false,
                      var type: Int,
                      var str: String,
)
