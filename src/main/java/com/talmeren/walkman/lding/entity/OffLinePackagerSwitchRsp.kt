/*
 * Mutable response shape carrying an offline package switch value and a scenic offline download
 * count, both defaulting to 0.
 */
package com.talmeren.walkman.lding.entity

class OffLinePackagerSwitchRsp {
    /**
     * state : 0
     * message :
     * content : {"offlinePackageSwitch":1,"scenicOfflineDownloadCount":2}
     * success : true
     */
    var state = 0
    var message: String? = null
    var content: DtoContent? = null
    var success = false

    /**
     * Inner class, so creating a DtoContent needs an enclosing response instance.
     */
    inner class DtoContent {
        /**
         * offlinePackageSwitch : 1
         * scenicOfflineDownloadCount : 2
         */
        var offlinePackageSwitch = 0
        var scenicOfflineDownloadCount = 0
    }
}
