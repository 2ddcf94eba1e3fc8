/*
 * User rating with a star count that defaults to two, plus optional text.
 */
package com.talmeren.walkman.lding.entity

data class EvaluationData(
    var starNum: Int = 2,    //星星数量
    var content: String = ""  //评价内容
)
