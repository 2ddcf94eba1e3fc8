package com.talmeren.walkman.lding.entity.research

/**
 * The age groups a study trip can be chosen for.
 */
class AgeGroupListRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: MutableList<ContentDTO>? = null

    class ContentDTO {
        var id: String? = null
        var ageGroup: String? = null
    }
}
