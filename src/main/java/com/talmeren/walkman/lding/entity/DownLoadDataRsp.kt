/*
 * Mutable record of one scenic download: source URL and size, version, local path, an optional
 * Aria DownloadEntity, and zip, completion and percent state tied to a user id.
 */
package com.talmeren.walkman.lding.entity

import com.arialyy.aria.core.download.DownloadEntity

class DownLoadDataRsp {
    var scenicId: String? = null
    var scenicName: String? = null
    var city: String? = null
    var fileUrl: String? = null
    var fileSize: String? = null
    var version = 1
    var showType: String? = null
    var downloadPath: String? = null
    var absEntity: DownloadEntity? = null
    var isZip = false
    var isComplete = false
    var userId = ""
    var percent = 0
    var isSeparateUnlock = 0
}
