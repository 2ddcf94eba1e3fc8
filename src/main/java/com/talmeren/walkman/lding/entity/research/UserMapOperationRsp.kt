package com.talmeren.walkman.lding.entity.research

/**
 * The answer to saving what the user did on the study map.
 */
class UserMapOperationRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: Any? = null
}
