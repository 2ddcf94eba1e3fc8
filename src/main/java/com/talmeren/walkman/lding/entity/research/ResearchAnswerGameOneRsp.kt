/*
 * Mutable item holding a nullable ID, a non-null name that has a preset default, and three Boolean
 * flags that start false.
 */
package com.talmeren.walkman.lding.entity.research

class ResearchAnswerGameOneRsp {
     var id: String? =null
     var name:String ="滕王阁"
     var sleect =false
     var result = false
     var isClick =false
}
