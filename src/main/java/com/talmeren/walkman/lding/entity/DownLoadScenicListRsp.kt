package com.talmeren.walkman.lding.entity

/**
 * The offline packages: one page of them (content.dataList) or, looked up by scenic id, that
 * scenic's package (content itself).
 */
class DownLoadScenicListRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: DtoContent? = null
}
