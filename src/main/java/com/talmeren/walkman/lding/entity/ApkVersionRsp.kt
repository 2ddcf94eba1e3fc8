/*
 * Mutable holder for a version-check response; every field has a default, so a new instance starts
 * empty.
 */
package com.talmeren.walkman.lding.entity

class ApkVersionRsp {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    /**
     * Because it is inner, a ContentDTO can only be created through an enclosing ApkVersionRsp
     * instance.
     */
    inner class ContentDTO {
        var updateUrl: String? = null
        var description: String? = null
        var versionNo: String? = null
        var versionName: String? = null
        var isSYGuidePopUp = 0
        var isForcedUpdate = 0
        var isShowAdSwitchAZ = 0
        var isDownloadType = 0
    }
}
