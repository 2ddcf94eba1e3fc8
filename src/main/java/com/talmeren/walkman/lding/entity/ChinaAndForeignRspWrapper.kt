/*
 * Status envelope around a ChinaAndForeignRsp; the private setters let outside code read these
 * fields but not assign them.
 */
package com.talmeren.walkman.lding.entity

class ChinaAndForeignRspWrapper {
    var content: ChinaAndForeignRsp? = null
        private set
    var message: String? = null
        private set
    var state: Int? = null
        private set
    var success = false
        private set
}
