package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity

/**
 * 搜索页面
 */
abstract class SearchActivity : BaseActivity()
