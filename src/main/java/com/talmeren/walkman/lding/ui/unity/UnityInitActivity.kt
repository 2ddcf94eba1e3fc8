/*
 * Provides an intermediate full-screen activity that launches UnityEarthActivity and closes itself
 * once the earth view reports it has been added. onCreate hides the title and navigation bar and
 * registers EarthAddViewReceiver for the UNITY_EARTH_ADD_VIEW broadcast. initView waits 200 ms,
 * then starts the earth screen with the stored token. When the broadcast arrives, the receiver
 * posts EventMessage(85), and earthMessage finishes this activity. onDestroy unregisters the
 * receiver.
 */
package com.talmeren.walkman.lding.ui.unity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.lifecycle.lifecycleScope

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.gyf.immersionbar.BarHide
import com.vise.log.ViseLog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnityInitActivity : BaseActivity() {
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_unity_init
    }

    override fun getHttpData(context: Context?) {

    }

    override fun onWidgetClick(view: View) {

    }

    private var earthAddViewReceiver: EarthAddViewReceiver? = null

    // Event 85 is posted once the earth view has been added; this intermediate screen is no longer needed
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun earthMessage(eventMessage: EventMessage) {
        // Codes other than 85 are ignored.
        when (eventMessage.code.toInt()) {
            85 -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // A failure to hide the navigation bar is only printed, so the screen still opens and
        // registers its receiver.
        try {
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        earthAddViewReceiver = EarthAddViewReceiver()
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        registerReceiverCompat(this, earthAddViewReceiver!!, IntentFilter("android.intent.action.UNITY_EARTH_ADD_VIEW"))
    }

    override fun initView() {
        // lifecycleScope cancels this coroutine if the activity is destroyed within the 200 ms,
        // and the earth screen is then never started from here.
        lifecycleScope.launch {
            delay(200)
            val token = SpfsUtils.readString(this@UnityInitActivity, "ACCESS_TOKEN")
            val intent = Intent(this@UnityInitActivity, UnityEarthActivity::class.java)
            intent.putExtra("token", token ?: "")
            startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        ViseLog.e("关闭中间Window")
        earthAddViewReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        // Returns true, matching the @Subscribe method earthMessage that ends this screen.
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * As a nested, non-inner class it holds no reference to the activity and reaches it only
     * through the EventBus post.
     */
    class EarthAddViewReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (action == "android.intent.action.UNITY_EARTH_ADD_VIEW") {
                EventBus.getDefault().post(EventMessage(85))
            }
        }
    }
}
