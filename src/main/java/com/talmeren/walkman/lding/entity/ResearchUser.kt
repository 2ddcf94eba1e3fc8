/*
 * Serializable holder of a user's age, gender, nickname, identity level and four integer switch
 * fields, all mutable.
 */
package com.talmeren.walkman.lding.entity

import java.io.Serializable

class ResearchUser : Serializable {
    var age: Int? = null
    var identityLevel: Int = 0
    var gender: Int? = null
    var isOpenAcousticsInside: Int = 0
    var isOpenAcousticsOperation: Int = 0
    var nickname: String? = null
    var isOpenAcousticsOutside: Int = 0
    var isOpenAutomatic: Int = 0
}
