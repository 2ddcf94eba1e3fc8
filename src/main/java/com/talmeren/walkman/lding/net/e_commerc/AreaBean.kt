/*
 * Describes an area as a code and name, with nested child areas forming a tree.
 */
package com.talmeren.walkman.lding.net.e_commerc

import java.util.ArrayList

/**
 * All fields have defaults, so an area built with no arguments has no children.
 */
data class AreaBean (
    var code:String="",
    var name:String="",
    var children:List<AreaBean> = ArrayList()
)
