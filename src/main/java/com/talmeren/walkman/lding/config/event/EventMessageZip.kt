/*
 * Pairs a mutable Int event code with an Aria DownloadTask.
 */
package com.talmeren.walkman.lding.config.event

import com.arialyy.aria.core.task.DownloadTask

class EventMessageZip(
    // 代号定义
    var code: Int,
    // 下载任务
    var task: DownloadTask
)
