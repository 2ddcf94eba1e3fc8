/*
 * One-line class whose constructor sets a mutable name, an Int status and an answer string.
 */
package com.talmeren.walkman.lding.entity.research

class  ResearchAnswerGameTwoRsp (var name:String,var statue:Int,var  answer:String)
