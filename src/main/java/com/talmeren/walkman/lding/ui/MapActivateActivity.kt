package com.talmeren.walkman.lding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.home.MapFragment

/**
 * The map of nearby scenic spots for an activated user, opened from the home icons. It hosts
 * MapFragment, which follows the user's location only while shown, so it is added hidden and then
 * shown, as a tab is.
 */
class MapActivateActivity : BaseActivity() {

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_map_activate
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.map_activate_container) != null) return
        val mapFragment = MapFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.map_activate_container, mapFragment)
            .hide(mapFragment)
            .commitNow()
        supportFragmentManager.beginTransaction().show(mapFragment).commit()
    }

    override fun onWidgetClick(v: View?) {
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
}
