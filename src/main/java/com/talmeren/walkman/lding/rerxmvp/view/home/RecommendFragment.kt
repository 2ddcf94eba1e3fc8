package com.talmeren.walkman.lding.rerxmvp.view.home

import com.blankj.utilcode.util.GsonUtils

/**
 * This serializes the receiver with GsonUtils and recomputes on each access.
 */
val Any.toJson: String
    get() = GsonUtils.toJson(this)
