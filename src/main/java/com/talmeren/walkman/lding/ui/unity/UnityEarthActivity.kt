package com.talmeren.walkman.lding.ui.unity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity

/**
 * Stand-in for the screen that hosts the 3D earth's game engine, which cannot run here: it shows a
 * placeholder in the engine's place. Once its view is up it sends UNITY_EARTH_ADD_VIEW, as the
 * engine does, so that UnityInitActivity closes; back leaves it.
 */
class UnityEarthActivity : BaseActivity() {

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_unity_earth
    }

    override fun initView() {
        findViewById<View>(R.id.unity_earth_back)?.setOnClickListener { finish() }
        sendBroadcast(Intent("android.intent.action.UNITY_EARTH_ADD_VIEW").setPackage(packageName))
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
