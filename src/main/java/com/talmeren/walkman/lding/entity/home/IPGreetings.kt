/*
 * Pairs a greeting category level, 1 or 2, with its greeting strings.
 */
package com.talmeren.walkman.lding.entity.home

import java.util.ArrayList

data class IPGreetings(
    var type: Int, //1-一级种类，2 二级种类
    val greetings:ArrayList<String>
)
