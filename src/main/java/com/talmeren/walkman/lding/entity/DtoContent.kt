/*
 * Mutable holder for one downloadable scenic package: its source, save location and metadata, plus
 * the linked download-library entity.
 */
package com.talmeren.walkman.lding.entity

import com.arialyy.aria.core.download.DownloadEntity

class DtoContent {
    /**
     * 下载地址
     */
    var fileUrl: String? = null

    /**
     * 文件大小
     */
    var fileSize: String? = null

    /**
     * 是否压缩包
     */
    var isZip = false

    /**
     * 保存根路径
     */
    var downloadPath: String? = null

    /**
     * 城市
     */
    var city: String? = null

    /**
     * 景区名称
     */
    var scenicName: String? = null

    /**
     * 景区id
     */
    var scenicId: String? = null

    /**
     * 展示类型
     */
    var showType: String? = null
    var version = 1
    var dataList: MutableList<DownLoadDataRsp>? = null

    /**
     * Aria download entity for this item; null by default.
     */
    var absEntity: DownloadEntity? = null
}
