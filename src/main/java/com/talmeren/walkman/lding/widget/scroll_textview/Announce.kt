package com.talmeren.walkman.lding.widget.scroll_textview

/**
 * One line of the flipping text: a recommended search word.
 */
data class Announce(val title: String)
