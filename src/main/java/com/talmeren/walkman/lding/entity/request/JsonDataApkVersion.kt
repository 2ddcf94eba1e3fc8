/*
 * Mutable holder for app version, app channel and source type, each null until assigned.
 */
package com.talmeren.walkman.lding.entity.request

class JsonDataApkVersion {
    var appVersion: String? = null
    var appChannel: String? = null
    var sourceType: String? = null
}
