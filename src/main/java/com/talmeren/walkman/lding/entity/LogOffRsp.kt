/*
 * Holds a log-off reply as a state code, message, success flag and optional content.
 */
package com.talmeren.walkman.lding.entity

class LogOffRsp {
    var state = 0
    var message: String? = null
    var content: Content? = null
    var success: Boolean = false

    /**
     * Because Content is an inner class, each instance needs an enclosing LogOffRsp.
     */
    inner class Content {
        var logOffApplying = 0
        var equityDesc = ""
    }
}
