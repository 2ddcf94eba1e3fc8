/*
 * Immutable pair of two strings, dst and src, with data-class equality.
 */
package com.talmeren.walkman.lding.net.ai

data class XFTranslation(val dst: String,val src: String)
