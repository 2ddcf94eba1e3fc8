package com.talmeren.walkman.lding.rerxmvp.base

import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * Activity基类
 */


interface ActBaseView {
    /**
     * Implementations must accept a null bundle.
     */
    fun initBundleData(bundle: Bundle?)
    fun initView()
    fun onWidgetClick(v:View?)
    fun getHttpData(activity: Context?)
}
